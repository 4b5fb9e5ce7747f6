/*
 * Gson shape of the notice list, nested like NewsListBean, with an id, title and link per entry.
 */
package com.example.haerbin.bean

class NoticeBean(val code: Int, val msg: String?, val list: List) {
    class List(val data: kotlin.collections.List<Data>) {
        class Data(val noticeId: Int, val title: String, val linkurl: String)
    }
}
