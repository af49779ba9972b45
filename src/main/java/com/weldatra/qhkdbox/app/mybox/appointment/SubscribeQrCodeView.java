/*
 * Shows an order's QR code page with its time, total, product rows and QR image. initWidget
 * creates the shared mProducts list and the inner adapter that reads it, and also keeps the outer
 * scroll view from taking gestures that start on the list. refreshView must come after it: it
 * appends the products, sets the texts and starts QrCodeBitmapTask, which encodes the QR string on
 * a worker thread and posts the bitmap back to the image view.
 */
package com.weldatra.qhkdbox.app.mybox.appointment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.utils.DisplayUtils;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.mvp.zxing.qr.QRCodeEncoder;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.SubscribeNetStation;
import com.weldatra.qhkdbox.entity.SubscribeProduct;
import com.weldatra.qhkdbox.utils.FormatUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SubscribeQrCodeView extends ViewDelegate {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @BindView(R.id.subscribe_qr_code_container)
    ScrollView mScrollView;

    @BindView(R.id.subscribe_qr_code_tv_time)
    TextView mTvTime;

    @BindView(R.id.subscribe_qr_code_iv_qr)
    ImageView mImageView;

    @BindView(R.id.subscribe_qr_code_tv_amt)
    TextView mTvAmt;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Read directly by SubscribeProductAdapter, so each change to it needs a notify call on
     * mAdapter.
     */
    private List<SubscribeProduct> mProducts;
    private SubscribeProductAdapter mAdapter;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_subsribe_qr_code;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_subscribe_qr_code);
        mProducts = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new SubscribeProductAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // For every event except ACTION_UP the scroll view is told not to intercept, so the list
        // keeps the gesture; ACTION_UP hands interception back. Returning false leaves the event
        // to the list's own handling.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mScrollView.requestDisallowInterceptTouchEvent(false);
                } else {
                    mScrollView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
    }

    @Override
    protected boolean isSetPageBackgroundColor() {
        return false;
    }

    /**
     * netStation must be non-null with non-null items; the QR image is drawn at 150 dp converted
     * to pixels.
     */
    public void refreshView(SubscribeNetStation netStation) {
        // Items are appended, not replaced, so a second call lists the new products after the old
        // ones.
        mProducts.addAll(netStation.items);
        mAdapter.notifyDataSetChanged();
        mTvAmt.setText("¥" + netStation.totalPrice);
        mTvTime.setText(FormatUtils.formatDate(netStation.orderTime));
        // the raw task casts its params to String[], so pass a String[] explicitly
        new QrCodeBitmapTask(mImageView, DisplayUtils.dp2px(getActivity(), 150)).execute(new String[]{netStation.orderQr});
    }

    /**
     * Static and holding the image view only weakly, so a pending encode does not keep the page
     * alive; size is the QR edge length in pixels.
     */
    private static class QrCodeBitmapTask extends AsyncTask {
        WeakReference<ImageView> imageRef;
        int size;

        public QrCodeBitmapTask(ImageView image, int size) {
            imageRef = new WeakReference<>(image);
            this.size = size;
        }

        protected void showBitmap(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // Runs on the main thread from onPostExecute; a failed encode or an image view already
            // collected ends here without touching the UI.
            if (bitmap == null || imageRef == null || imageRef.get() == null) return;
            imageRef.get().setImageBitmap(bitmap);
        }

        protected Bitmap encodeQrCode(String... params) {

            try {
                // Any encoder failure is logged and turned into null, which showBitmap ignores.
                return QRCodeEncoder.syncEncodeQRCode(params[0], size, Color.parseColor("#2d2f37"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // Runs on a worker thread; params[0] is the string to encode.
            return encodeQrCode((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object bitmap) {
            showBitmap((Bitmap) bitmap);
        }
    }

    class SubscribeProductViewHolder extends RecyclerView.ViewHolder {

        TextView nameTv;
        TextView numberTv;

        public SubscribeProductViewHolder(View itemView) {
            super(itemView);
            // Both text views are found once per holder and reused on every bind.
            nameTv = (TextView) itemView.findViewById(R.id.item_subscribe_tv_name);
            numberTv = (TextView) itemView.findViewById(R.id.item_subscribe_tv_number);
        }
    }

    /**
     * Inner adapter over the enclosing view's mProducts, so its row count and contents follow that
     * list.
     */
    class SubscribeProductAdapter extends RecyclerView.Adapter<SubscribeProductViewHolder> {

        @Override
        @NonNull
        public SubscribeProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subscribe_qr, parent, false);
            return new SubscribeProductViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull SubscribeProductViewHolder holder, int position) {
            // Shows "x" plus num, so num 3 reads "x3", then the product's name; each item needs a
            // non-null product.
            holder.numberTv.setText("x" + mProducts.get(position).num);
            holder.nameTv.setText(mProducts.get(position).product.name);
        }

        @Override
        public int getItemCount() {
            return mProducts.size();
        }
    }

}
