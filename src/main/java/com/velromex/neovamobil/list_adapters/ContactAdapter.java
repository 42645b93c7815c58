/*
 * Supplies ViewPager pages, one per Branch, each showing that branch's header, address and phone.
 * instantiateItem inflates a page, fills it, adds it to the container and returns the view itself
 * as the page key. isViewFromObject therefore matches by identity, and destroyItem removes that
 * same view.
 */
package com.velromex.neovamobil.list_adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velromex.neovamobil.R;
import com.velromex.neovamobil.models.Branch;

import java.util.List;

public class ContactAdapter extends PagerAdapter
{

	private Context mContext;
	private LayoutInflater mLayoutInflater;
	private List<Branch> branchList;

	public ContactAdapter(Context context, List<Branch> branchList) {
		this.mContext = context;
		this.branchList = branchList;
		this.mLayoutInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// The count is read from the held list on each call; changes to the list only show in the
		// pager after notifyDataSetChanged.
		return branchList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		// attachToRoot is false because the page is added to the container explicitly below, so
		// inflate returns the page itself rather than the container.
		View itemView = mLayoutInflater.inflate(R.layout.row_layout_contact_pager, container,
				false);
		TextView headerTextView = (TextView) itemView.findViewById(R.id.txtheader);
		TextView addressTextView = (TextView) itemView.findViewById(R.id.txtaddress);
		TextView phoneTextView = (TextView) itemView.findViewById(R.id.txtphone);
		headerTextView.setText(branchList.get(position).getHeader());
		addressTextView.setText(branchList.get(position).getAddress());
		phoneTextView.setText(branchList.get(position).getPhone());

		Log.d("Tag",branchList.get(position).getHeader());

		// The pager expects instantiateItem to add the page itself; without addView the page would
		// never appear.
		container.addView(itemView);


		return itemView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		// object is the view returned from instantiateItem, which is why the cast to View holds.
		container.removeView((View) object);
	}

}
