/*
 * Retrofit declarations of four GET endpoints, resolved against RetrofitClient's base URL. Each
 * returns an unstarted Call that the caller enqueues.
 */
package lib.net.http.client

import com.example.haerbin.bean.NewsDetailBean
import com.example.haerbin.bean.NewsListBean
import com.example.haerbin.bean.NoticeBean
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface ApiService {
    @GET("news/list")
    fun newsList(@Query("pageNo") pageNo: Int, @Query("keyword") keyword: String): Call<NewsListBean>

    @GET("news/detail")
    fun newsDetail(@Query("id") id: String?): Call<NewsDetailBean>

    @GET("notice/list")
    fun noticeList(): Call<NoticeBean>

    @GET("notice/detail")
    fun noticeDetail(@Query("id") id: Int): Call<NewsDetailBean>
}
