/*
 * Binds OldManGoodsBean records to rows laid out for a waterfall list: name, category, brand,
 * model, origin, market price and an image. getView reuses a RelativeLayout convert view with its
 * OldMangoodsViewHolder tag, or inflates a new row and caches seven views. It then fills them from
 * the goods at that position.
 */
package com.lormerio.shequ.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lormerio.shequ.model.OldManGoodsBean;
import com.lormerio.shequ.ui.ViewUtils;
import com.lormerio.yijushequ.R;

import java.util.ArrayList;

public class OldMangoodsAdapter extends BaseAdapter {

	private Context context;
	private ArrayList items;
	public OldMangoodsAdapter (Context context, ArrayList items) {
		this.context = context;
		this.items = items;
	}
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		OldMangoodsViewHolder holder;
		if(convertView != null && convertView instanceof RelativeLayout){
			view = convertView;
			holder = (OldMangoodsViewHolder)view.getTag();
		} else {
			view = View.inflate(context, R.layout.lh_oldmangoods_waterfall_adapter, null);
			
			holder = new OldMangoodsViewHolder();
			holder.name = (TextView)view.findViewById(R.id.lh_oldmangoods_adapter_name);
			holder.type = (TextView)view.findViewById(R.id.lh_oldmangoods_adapter_type);
			holder.brand = (TextView)view.findViewById(R.id.lh_oldmangoods_adapter_brand);
			holder.model = (TextView)view.findViewById(R.id.lh_oldmangoods_adapter_modle);
			holder.origin = (TextView)view.findViewById(R.id.lh_oldmangoods_adapter_origin);
			holder.marketPrice = (TextView)view.findViewById(R.id.lh_oldmangoods_adapter_marketprice);
			holder.image = (ImageView)view.findViewById(R.id.lh_oldmangoods_adapter_imageview);
			
			view.setTag(holder);
		}
		OldManGoodsBean goods = (OldManGoodsBean)items.get(position);
		
		holder.name.setText(goods.getGoodsName());
		// Each attribute is shown after a Chinese label (category, brand, model, origin), so the
		// bean supplies only the bare values.
		holder.type.setText("类别："+goods.getCategoryName());
		holder.brand.setText("品牌："+goods.getBrand());
		holder.model.setText("型号："+goods.getModel());
		holder.origin.setText("产地："+goods.getOrigin());
		// An empty price shows a fixed "ask for price" text after the currency sign instead of an
		// amount. For example, "199" becomes 市场价格：￥199.
		if("".equals(goods.getMarketPrice())){
			holder.marketPrice.setText("市场价格：￥咨询");
		} else {
			holder.marketPrice.setText("市场价格：￥"+goods.getMarketPrice());
		}
		// An empty image URL falls back to the default small news drawable. It is set explicitly
		// so a recycled row never keeps the previous goods' image.
		if(!"".equals(goods.getImageUrl())){
			ViewUtils.loadImage(goods.getImageUrl(), holder.image);
		} else {
			holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.default_small_shequ_news_imageview));
		}
		return view;
	}

}
