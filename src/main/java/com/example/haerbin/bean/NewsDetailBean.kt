/*
 * Gson shape of a detail reply: status code, optional message and the article fields.
 */
package com.example.haerbin.bean

class NewsDetailBean(val code: Int, val msg: String?, val data: Data) {
    class Data(val title: String, val source: String, val createTime: String, val content: String)
}
