/*
 * Binds each news item's title into the platform's single-text row layout. Implementing
 * LoadMoreModule gives the adapter a loadMoreModule, whose status the tests read to detect the end
 * of paging.
 */
package com.example.haerbin.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.haerbin.bean.NewsListBean

class NewsListAdapter : BaseQuickAdapter<NewsListBean.List.Data, BaseViewHolder>(android.R.layout.simple_list_item_1),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: NewsListBean.List.Data) {
        holder.setText(android.R.id.text1, item.title)
    }
}
