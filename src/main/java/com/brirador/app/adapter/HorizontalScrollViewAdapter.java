/*
 * Builds item views for a horizontal strip of CompanyVip entries, each showing the company logo
 * and name. It has the count, item and view methods of a list adapter but extends no adapter
 * class, so callers invoke getView directly. Logos are fetched through the Picasso instance
 * created in the constructor.
 */
package com.brirador.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.brirador.app.R;
import com.brirador.app.base.BaseApplication;
import com.brirador.app.util.StringUtil;
import com.brirador.dao.CompanyVip;

import java.util.List;

public class HorizontalScrollViewAdapter  {

	private Context mContext;

	private LayoutInflater layoutInflater;
	private List<CompanyVip> companyVipList;
	private Picasso picasso;

	public HorizontalScrollViewAdapter(Context context, List<CompanyVip> companyVipList){
		this.mContext=context;
		layoutInflater = LayoutInflater.from(context);
		this.companyVipList = companyVipList;
		picasso = Picasso.with(context);
	}

	public int getCount() {
		return companyVipList.size();
	}

	public Object getItem(int position) {
		return companyVipList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Returns null when the list is empty. Otherwise it reuses convertView and its tagged holder
	 * when one is given, or inflates a new row with no parent.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		if (companyVipList.size() != 0) {
			ViewHolder viewHolder;
			if (convertView == null) {
				view = LayoutInflater.from(BaseApplication.getContext())
						.inflate(R.layout.company_vip_gallery_item, null);
				viewHolder = new ViewHolder(view);
				view.setTag(viewHolder);
			} else {
				view = convertView;
				viewHolder = (ViewHolder) view.getTag();
			}
			// A missing or empty logo sets the fallback drawable directly, so a recycled row never
			// keeps the previous company's image. A failed download falls back to the same
			// drawable through error().
			if (StringUtil.isNotEmpty(companyVipList.get(position).getLogo())) {
				picasso.load(companyVipList.get(position).getLogo())
						.error(R.drawable.me_about_brirador)
						.into(viewHolder.companyVipGalleryItemImageView);
			} else {
				viewHolder.companyVipGalleryItemImageView
						.setImageResource(R.drawable.me_about_brirador);
			}
			viewHolder.companyVipGalleryItemTextView.setText(companyVipList
					.get(position).getName());

		}
		return view;
	}

	/**
	 * Holds the two child views, bound once by ButterKnife so that recycled rows skip the view
	 * lookups.
	 */
	static class ViewHolder {
		@Bind(R.id.company_vip_gallery_item_imageView)
		ImageView companyVipGalleryItemImageView;
		@Bind(R.id.company_vip_gallery_item_textView)
		TextView companyVipGalleryItemTextView;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
