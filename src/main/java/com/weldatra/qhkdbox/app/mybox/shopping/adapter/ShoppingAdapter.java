/*
 * Shows a shopping-cart list in a RecyclerView with one row per product. A parallel list of
 * ProductCounter objects, built by setProducts, holds each row's count and selected flag. The
 * minus and plus buttons only change the row's count field; a subscription on that field's text
 * writes the value back into the counter. After each write, all rows are summed into a
 * SelectionSummary and passed to the optional OnCalculateListener. Each holder keeps at most one
 * live text subscription, stored in a map and cancelled when the holder is bound again.
 */
package com.weldatra.qhkdbox.app.mybox.shopping.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.weldatra.basics.proxy.ImageLoaderProxy;
import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.Product;
import com.weldatra.qhkdbox.entity.ProductCounter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

public class ShoppingAdapter extends RecyclerView.Adapter {

    /**
     * Null until setProducts gets a non-empty list. Indexes match adapter positions, and rows
     * write their counts into these entries in place.
     */
    private List<ProductCounter> counters;
    private OnCalculateListener calculateListener;
    /**
     * Keyed by holder so that a rebind can find and cancel the subscription that still writes to
     * the holder's previous position.
     */
    private final Map<ShoppingViewHolder, Subscription> inputSubscriptions = new HashMap<>();

    /**
     * Walks every counter and sums only the selected ones. For example, a selected counter with
     * number 2 and total 10.00 plus an unselected one with number 5 give count 2, total 10.00, one
     * selected counter and allSelected false. With an empty list, 0 selected equals size 0, so
     * allSelected is true.
     */
    private SelectionSummary calculateSummary () {
        int count = 0;
        boolean isAllSelected = false;
        BigDecimal totalPrice = new BigDecimal(0);
        ArrayList<ProductCounter> resultCounters = new ArrayList<>();
        int selectedCounterNumbers = 0;
        for (ProductCounter counter : counters) {
            if (counter.isSelected()) {
                totalPrice = totalPrice.add(counter.getTotalPrice());
                count += counter.getNumber();
                selectedCounterNumbers ++;
                resultCounters.add(counter);
            }
        }
        isAllSelected = selectedCounterNumbers == counters.size() ? true : false;
        SelectionSummary summary = new SelectionSummary();
        summary.setCount(count);
        summary.setAllSelected(isAllSelected);
        summary.setSelectedCounters(resultCounters);
        summary.setTotalPrice(totalPrice);
        return summary;
    }

    /**
     * Only edits the field text; the count subscription then stores the new value. It stops at 0,
     * so 1 becomes 0 and deselects the row, and an empty field is left empty.
     */
    private void decrease(ShoppingViewHolder holder) {
        String countStr = holder.countInput.getText().toString();
        if (!TextUtils.isEmpty(countStr)) {
            int count = Integer.parseInt(countStr);
            if (count > 0) {
                count--;
                holder.countInput.setText(String.valueOf(count));
                holder.countInput.setSelection(String.valueOf(count).length());
            }
        }
    }

    /**
     * Like decrease, this works through the field text, but an empty field becomes 1 instead of
     * staying empty.
     */
    private void increase(ShoppingViewHolder holder) {
        String countStr = holder.countInput.getText().toString();
        if (!TextUtils.isEmpty(countStr)) {
            int count = Integer.parseInt(countStr);
            count++;
            holder.countInput.setText(String.valueOf(count));
            holder.countInput.setSelection(String.valueOf(count).length());
        } else {
            // 商品不可能为零
            holder.countInput.setText(String.valueOf(1));
            holder.countInput.setSelection(String.valueOf(1).length());
        }
    }

    /**
     * These listeners are added on every bind. The holder's text-change subscription of an
     * earlier bind is removed in bindHolder, so only this bind's position is written.
     */
    private void bindInputListeners(final ShoppingViewHolder holder, final int position) {
        // 防止键盘 0 开头
        holder.countInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Drops one leading zero per call. Editing the text here runs this watcher again,
                // so "007" becomes "07" and then "7", while a lone "0" is kept.
                String value = editable.toString();
                if ((editable.toString().length() > 1) && (value.startsWith("0"))) {
                    editable.replace(0, 1, "");
                }
            }
        });

        // RxBinding emits the current text as soon as this subscribes. So every bind at once
        // stores the shown count, updates the selected flag and fires a recalculation.
        inputSubscriptions.put(holder, RxTextView.textChanges(holder.countInput).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence input) {
                int count = 0;
                if (!TextUtils.isEmpty(input)) {
                    // The input is parsed as int. A value outside the int range is set back to
                    // 9999, the count at which the plus button stops.
                    try {
                        count = Integer.parseInt(input.toString());
                    } catch (NumberFormatException e) {
                        // Setting the text emits again, and that second pass stores 9999 in the
                        // counter.
                        holder.countInput.setText("9999");
                        holder.countInput.setSelection(4);
                        return;
                    }
                }
                ProductCounter counter = counters.get(position);
                counter.setNumber(count);
                // The selected flag follows the count alone: any positive count selects the row,
                // and 0 (also an empty field) clears it.
                if (count > 0) {
                    counter.setSelected(true);
                } else {
                    counter.setSelected(false);
                }
                counters.set(position, counter);
                if (calculateListener != null) {
                    calculateListener.onCalculate(calculateSummary());
                }
                // Typed values above 9999 are still stored as parsed, for example 12345. Only the
                // plus button is disabled from 9999 up.
                if (count >= 9999) {
                    holder.plusButton.setEnabled(false);
                } else {
                    holder.plusButton.setEnabled(true);
                }
            }
        }));
    }

    @NonNull
    public ShoppingViewHolder inflateHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_shopping_cart, parent, false);
        return new ShoppingViewHolder(itemView);
    }

    public void setCalculateListener (OnCalculateListener listener) {
        this.calculateListener = listener;
    }

    public void bindHolder(@NonNull final ShoppingViewHolder holder, final int position) {
        // The subscription of the row this holder showed before goes first, so the text set
        // below does not reach that row.
        Subscription previous = inputSubscriptions.remove(holder);
        if (previous != null) {
            previous.unsubscribe();
        }
        ProductCounter counter = counters.get(position);

        // No subscription exists while this text is set, so no counter is written here. The new
        // subscription's first emission writes it instead.
        holder.countInput.setText(String.valueOf(counter.getNumber()));
        holder.countInput.setSelection(String.valueOf(counter.getNumber()).length());

        Product product = counter.getProduct();
        holder.nameText.setText(product.name);
        // Two decimals in the device locale, for example 12.5 becomes "12.50", or "12,50" where a
        // comma is the decimal separator.
        String productPrice = String.format(Locale.getDefault(), "%.2f", product.price);
        String priceText
                = holder.context.getString(R.string.shopping_cart_product_price, productPrice);
        holder.priceText.setText(priceText);
        holder.descText.setText(product.desc);
        holder.specText.setText(product.spec);
        ImageLoaderProxy.loadImageFromUrl(holder.context, product.img, holder.productImage);

        // setOnClickListener replaces the listener on each bind. The listeners capture the holder,
        // not the position, so they act on whatever row the holder shows.
        holder.minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                decrease(holder);
            }
        });
        holder.plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                increase(holder);
            }
        });

        bindInputListeners(holder, position);
    }

    /**
     * A null or empty list is ignored and leaves the current counters unchanged. Otherwise every
     * counter is rebuilt and the whole list is redrawn.
     */
    public void setProducts (List<Product> products) {
        if (products != null && products.size() > 0) {
            int count = products.size();
            counters = new ArrayList<>(count);
            for (int i = 0; i < count; i++){
                Product product = products.get(i);
                ProductCounter counter = new ProductCounter();
                counter.setProduct(product);
                counters.add(counter);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return counters == null ? 0 : counters.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns ShoppingViewHolder instances.
        bindHolder((ShoppingViewHolder)holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    /**
     * Snapshot passed to OnCalculateListener. The selected list is new, but it holds the same
     * counter objects the adapter keeps editing.
     */
    public static class SelectionSummary {

        private int count;
        private boolean allSelected;
        private BigDecimal totalPrice;
        private ArrayList<ProductCounter> selectedCounters;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setTotalPrice(BigDecimal totalPrice) {
            this.totalPrice = totalPrice;
        }

        public void setSelectedCounters(ArrayList<ProductCounter> selectedCounters) {
            this.selectedCounters = selectedCounters;
        }

        public void setAllSelected(boolean selected) {
            this.allSelected = selected;
        }

        public BigDecimal getTotalPrice() {
            return totalPrice;
        }

        public ArrayList<ProductCounter> getSelectedCounters() {
            return selectedCounters;
        }
    }

    public interface OnCalculateListener {
        /**
         * Called from the count subscription after each stored change, with totals over all rows.
         */
        void onCalculate (SelectionSummary summary);
    }
}
