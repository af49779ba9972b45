/*
 * Holds the scanned products for the box-opening pay screen in a ProductListAdapter and derives
 * from it everything the activity needs: item count, summed price, comma-joined box numbers and
 * order lines. Products are unique by box number, so the count is the number of distinct boxes.
 * setViewDatas pushes these totals into the labels, enables the count button and toggles the empty
 * message.
 */
package com.weldatra.qhkdbox.app.shopping;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.app.shopping.adapter.ProductListAdapter;
import com.weldatra.qhkdbox.entity.DOrderProduct;
import com.weldatra.qhkdbox.entity.DProduct;

import java.util.ArrayList;
import java.util.List;

public class ProductListView extends ViewDelegate {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.rv_products)
    RecyclerView mRv;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_product_num)
    TextView mTvProductNum;
    @BindView(R.id.btn_count)
    Button mBtnCount;
    @BindView(R.id.tv_no_data)
    View mNoData;

    /**
     * Created in setupListView during initWidget, and every other method reads it, so they must
     * run after that.
     */
    private ProductListAdapter adapter;


    @Override
    public int getRootLayoutId() {
        return R.layout.activity_product_list;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_scan_pay_open_box);
        initViews();
    }


    private void initViews() {
        setupListView();
    }

    private void setupListView() {
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ProductListAdapter();
        mRv.setAdapter(adapter);
    }

    /**
     * Scans the list linearly for an equal box number. A duplicate is dropped; otherwise the
     * product is appended and the whole list redrawn. For example, scanning box "A1" twice leaves
     * one row.
     */
    public void addData(DProduct result) {
        int count = adapter.getItemCount();
        boolean exists = false;
        String resultId = result.getBoxNo();
        for (int i = 0; i < count; i++) {
            String boxNo = adapter.getItem(i).getBoxNo();
            if (resultId.equals(boxNo)) {
                exists = true;
                break;
            }
        }
        if (!exists) {
            adapter.addData(result);
            adapter.notifyDataSetChanged();
        }
    }

    public void setViewDatas() {
        int productNum = getAllProductCount();
        float totalPrice = getAllProductPrice();
        mTvProductNum.setText("共计" + productNum + "件商品");
        // The price is a float printed as is, so 12.5 plus 3.0 shows "¥15.5元", and a whole sum
        // keeps a trailing ".0".
        mTvPrice.setText("¥" + totalPrice + "元");
        // The count button is enabled only when there is at least one product, and the empty
        // message shows only when there are none.
        mBtnCount.setEnabled(productNum > 0);
        mNoData.setVisibility(productNum > 0 ? View.GONE : View.VISIBLE);
    }

    public int getAllProductCount() {
        return adapter.getItemCount();
    }

    public float getAllProductPrice() {
        int productCount = adapter.getItemCount();
        float result = 0;
        for (int i = 0; i < productCount; i++) {
            // Sums the prices as a float; an empty list gives 0.
            result += adapter.getItem(i).getPrice();
        }
        return result;
    }

    public String getAllBoxNos() {
        StringBuilder result = new StringBuilder();
        int productCount = adapter.getItemCount();
        for (int i = 0; i < productCount; i++) {
            result.append(adapter.getItem(i).getBoxNo());
            // The separator follows every item except the last, so boxes "A1", "B2" and "C3" give
            // "A1,B2,C3", and an empty list gives "".
            if (i < adapter.getItemCount() - 1)
                result.append(",");
        }
        return result.toString();
    }

    public List<DProduct> getAllProducts() {
        return adapter.getData();
    }

    /**
     * Builds one order line per box, each with quantity 1 and a total price equal to that box's
     * price. The nested DProduct takes the product id and name into its id and name fields, along
     * with the price and box number.
     */
    public List<DOrderProduct> getOrderProducts() {
        List<DProduct> allProducts = getAllProducts();
        List<DOrderProduct> result = new ArrayList<>();
        for (int i = 0; i < allProducts.size(); i++) {
            DProduct product = allProducts.get(i);
            DProduct p = new DProduct();
            p.setId(product.getProductId());
            p.setName(product.getProductName());
            p.setPrice(product.getPrice());
            p.setBoxNo(product.getBoxNo());
            DOrderProduct orderProduct = new DOrderProduct();
            orderProduct.setProductId(product.getProductId());
            orderProduct.setTotalPrice(product.getPrice());
            orderProduct.setNum(1);
            orderProduct.setProduct(p);
            result.add(orderProduct);
        }
        return result;
    }


}
