/*
 * Shows a list of devices as rows, each titled with the cached account's name plus a fixed suffix,
 * with the device's name below and an edit icon. Callers replace the whole list through
 * setDevices, which redraws the list, and register an OnEditClickListener to learn which row's
 * icon was tapped. Rows reuse recycled views through a ViewHolder stored in each view's tag.
 */
package com.weldatra.qhkdbox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldatra.qhkdbox.R;
import com.weldatra.qhkdbox.entity.AccountInfo;
import com.weldatra.qhkdbox.entity.Device;
import com.weldatra.qhkdbox.utils.CacheDataManager;

import java.util.List;

public class DeviceListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * Held by reference, so later changes the caller makes to the same list show up on the next
     * redraw; while null, getCount reports 0.
     */
    private List<Device> devices;
    private OnEditClickListener editListener;

    public interface OnEditClickListener {
        void onEditClick(View view, int position);
    }

    public void setOnEditClickListener(OnEditClickListener editListener) {
        this.editListener = editListener;
    }

    public DeviceListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Passing null empties the list, because getCount then returns 0.
     */
    public void setDevices(List<Device> devices) {
        this.devices = devices;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return devices == null ? 0 : devices.size();
    }

    @Override
    public Object getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids move whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates only when no recycled row is offered; the holder is cached in the tag so later
        // binds skip the findViewById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_device_list, parent, false);
            holder = new ViewHolder();
            holder.deviceNameView = (TextView) convertView.findViewById(R.id.tv_device_name);
            holder.ownerNameView = (TextView) convertView.findViewById(R.id.tv_owner_name);
            holder.editIcon = (ImageView) convertView.findViewById(R.id.device_list_edit_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Device device = devices.get(position);
        // Read on every bind; with no cached account the name is empty and the title shows only
        // the suffix.
        AccountInfo accountInfo = CacheDataManager.getInstance().getAccountInfo();
        String userName = accountInfo != null ? accountInfo.getName() : "";
        holder.deviceNameView.setText(userName + "的开锁器");
        holder.ownerNameView.setText(device.getName());
        // A fresh listener is set on every bind so a recycled icon reports this row's position,
        // not the one it was first bound to; editListener is read at click time, so it can be
        // registered after rows are drawn.
        holder.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editListener != null) {
                    editListener.onEditClick(v, position);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView deviceNameView;
        TextView ownerNameView;
        ImageView editIcon;
    }
}
