/*
 * Shows the goods of one cart entry as rows of a ListView, binding each CartGoods to a recycled
 * row through a CartGoodsViewHolder. The owning CartAdapter supplies the context, the shared click
 * listeners and the currently checked entry. Every clickable view in a row carries the row's
 * holder as its tag, so one listener instance can tell which goods and cart entry were touched.
 * The cartItem and goods fields have to be assigned before the list draws, and a null goods list
 * counts as empty.
 */
package com.sylalio.app.module.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbelio.android.common.request.ImageHolder;
import com.telbelio.android.common.utils.BitmapManager;
import com.sylalio.app.R;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.module.mine.pojo.CartGoods;
import com.sylalio.app.module.mine.pojo.CartItem;

import java.util.List;

final class CartGoodsAdapter extends BaseAdapter {
    /**
     * Cart entry these goods belong to. It is copied into every holder on each bind and compared
     * by reference with cartAdapter.checkedItem to choose how selection is drawn.
     */
    public CartItem cartItem;
    /**
     * Goods shown as rows. While it is null, getCount reports zero rows.
     */
    public List<CartGoods> goods;
    /**
     * Owner that supplies the context, the shared listeners and checkedItem to every row.
     */
    final CartAdapter cartAdapter;

    CartGoodsAdapter(CartAdapter cartAdapter) {
        this.cartAdapter = cartAdapter;
    }

    @Override
    public final int getCount() {
        return goods != null ? goods.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        CartGoodsViewHolder holder;
        // Views are inflated and looked up only for a new row. A recycled row gets its holder back
        // from the tag, which saves the findViewById calls.
        if (convertView == null) {
            holder = new CartGoodsViewHolder(cartAdapter, (byte) 0);
            // Inflating without a parent means the root's layout_* attributes from the XML are not
            // applied.
            convertView = LayoutInflater.from(cartAdapter.context).inflate(
                    R.layout.shop_cart_list_item, null);

            holder.nameText = (TextView) convertView.findViewById(R.id.goods_name_text);
            holder.priceText = (TextView) convertView.findViewById(R.id.goods_price_text);
            holder.explainText = (TextView) convertView.findViewById(R.id.goods_cate_text);
            holder.image = (ImageView) convertView.findViewById(R.id.goods_image);
            holder.minusButton = (ImageView) convertView.findViewById(R.id.goods_minus_button);
            holder.plusButton = (ImageView) convertView.findViewById(R.id.goods_plus_button);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.goods_delete_button);
            holder.countEdit = (EditText) convertView.findViewById(R.id.goods_num_edit);
            holder.checkBox = (CheckBox) convertView
                    .findViewById(R.id.gwc_select_icon);
            holder.checkedLayout = convertView
                    .findViewById(R.id.gwc_select_view1);
            holder.uncheckedLayout = convertView
                    .findViewById(R.id.gwc_select_view2);
            holder.selectLayout = convertView
                    .findViewById(R.id.gwc_v1);
            holder.removeLayout = convertView
                    .findViewById(R.id.gwc_v2);

            convertView.setTag(holder);
        } else {
            holder = (CartGoodsViewHolder) convertView.getTag();
        }
        // Reassigned on every bind because a recycled row may have been showing goods of another
        // entry.
        holder.cartItem = cartItem;

        CartGoods cartGoods = goods.get(position);
        holder.goods = cartGoods;
        holder.nameText.setText(cartGoods.getGoodsName());

        // Appending "" turns the price into text by string concatenation, so the number is shown
        // as it comes, with no currency or decimal formatting.
        holder.priceText.setText(cartGoods.getGoodsPrice() + "");
        holder.explainText.setText(cartGoods.getGoodsExplain());
        // defaultString turns a null path into "", so the prefix checks cannot throw. A relative
        // path is joined to the server image URL with a slash, for example "a/b.jpg" becomes base
        // + "/a/b.jpg".
        String image = org.apache.commons.lang3.StringUtils.defaultString(cartGoods.getGoodsImg());
        if (!image.startsWith("http://") && !image.startsWith("https://")) {
            image = MainApp.getServerImageUrl() + "/" + image;
        }

        ImageHolder imageHolder = new ImageHolder(holder.image, image);
        BitmapManager.display(cartAdapter.context, imageHolder);

        holder.countEdit.setText(cartGoods.getGoodsNumber() + "");

        // 绑定事件的处理
        holder.minusButton.setTag(holder);
        // The listeners are single instances on CartAdapter and are shared by all rows. They find
        // the row through the holder set as the view's tag just before.
        holder.minusButton.setOnClickListener(cartAdapter.decreaseListener);
        holder.plusButton.setTag(holder);
        holder.plusButton.setOnClickListener(cartAdapter.increaseListener);
        holder.deleteButton.setTag(holder);
        holder.deleteButton.setOnClickListener(cartAdapter.removeListener);

        // The checked area and the select area both toggle selection through goodsCheckListener.
        // The remove area behaves like the delete button.
        holder.checkedLayout.setTag(holder);
        holder.selectLayout.setTag(holder);
        holder.removeLayout.setTag(holder);
        holder.checkedLayout.setOnClickListener(cartAdapter.goodsCheckListener);
        holder.selectLayout.setOnClickListener(cartAdapter.goodsCheckListener);
        holder.removeLayout.setOnClickListener(cartAdapter.removeListener);

        // The reference comparison is true only for the entry CartAdapter has marked as checked.
        // Goods of that entry show their own state: a checked goods shows the ticked box, and an
        // unchecked one swaps to the unchecked layout. Rows of every other entry show the checked
        // layout with the box cleared.
        if (cartAdapter.checkedItem == cartItem) {
            if (cartGoods.isChecked()) {
                holder.checkBox.setChecked(true);
                holder.checkedLayout.setVisibility(View.VISIBLE);
                holder.checkedLayout.setClickable(true);
                holder.uncheckedLayout.setVisibility(View.GONE);
            } else {
                holder.checkedLayout.setVisibility(View.GONE);
                holder.uncheckedLayout.setVisibility(View.VISIBLE);
            }
        } else {
            holder.checkBox.setChecked(false);
            holder.checkedLayout.setVisibility(View.VISIBLE);
            holder.uncheckedLayout.setVisibility(View.GONE);
        }

        // A tap on the name goes to menuListener, and a long press on the image goes to
        // longClickListener. Both read the holder from the tag.
        holder.nameText.setTag(holder);
        holder.nameText.setOnClickListener(cartAdapter.menuListener);

        holder.image.setTag(holder);
        holder.image.setOnLongClickListener(cartAdapter.longClickListener);

        return convertView;
    }
}
