/*
 * Gson shape of one news page. The nested List shadows Kotlin's List, hence the fully qualified
 * item type.
 */
package com.example.haerbin.bean

class NewsListBean(val code: Int, val msg: String?, val list: List) {
    class List(val data: kotlin.collections.List<Data>) {
        class Data(val articleId: Int, val title: String, val picurl: String)
    }
}
