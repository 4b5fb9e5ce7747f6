/*
 * Loads the whole notice list in one request and opens each notice either as a web page or as an
 * in-app agreement page. loadData replaces the adapter's contents with the returned list when the
 * response code is 1. The click listener picks the target screen from the tapped item's link.
 */
package com.example.haerbin.activity

import android.content.Intent
import android.util.Log

import androidx.recyclerview.widget.LinearLayoutManager

import com.example.haerbin.R
import com.example.haerbin.adapter.NoticeListAdapter
import com.example.haerbin.base.BaseActivity
import com.example.haerbin.bean.NoticeBean

import kotlinx.android.synthetic.main.activity_notice_list.*

import lib.net.http.client.RetrofitClient
import lib.util.common.ui.ToastUtil

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NoticeListActivity : BaseActivity() {

    var adapters = NoticeListAdapter()

    override fun getLayoutId(): Int {
        return R.layout.activity_notice_list
    }

    override fun initViews() {
        titleBar.setBackClick {
            finish()
        }
        adapters.setOnItemClickListener { adapter, view, position ->
            if (!adapters.data[position].linkurl.equals("")) {
                startActivity(
                    Intent(this, GMWebActivity::class.java).putExtra(
                        "url",
                        adapters.data[position].linkurl
                    )
                )
            } else {
                startActivity(
                    Intent(this, AgreementActivity::class.java).putExtra(
                        "id",
                        adapters.data[position].noticeId
                    )
                )
            }


        }
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = adapters
    }

    override fun loadData() {
        RetrofitClient(this).service.noticeList()
            .enqueue(object : Callback<NoticeBean> {
                override fun onResponse(
                    call: Call<NoticeBean>,
                    response: Response<NoticeBean>
                ) {
                    if (response.body() != null && response.body()?.code == 1) {
                        // setList replaces rather than appends, so calling loadData again
                        // refreshes the list without duplicates.
                        adapters.setList(response.body()!!.list.data)
                    } else {
                        // If the body is missing, the toast shows the HTTP status message.
                        ToastUtil().show(this@NoticeListActivity, response.body()?.msg ?: response.message())
                    }
                }

                // Failures are only logged, which leaves the list as it was.
                override fun onFailure(call: Call<NoticeBean>, t: Throwable) {
                    Log.e("异常", t.toString())
                }
            })
    }

}
