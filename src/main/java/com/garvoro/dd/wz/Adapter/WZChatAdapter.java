/*
 * Shows chat messages in a RecyclerView as left or right rows, chosen by each item's type code.
 * getItemViewType returns the WZChatItemModel's type. onCreateViewHolder then maps 1001 to the
 * left layout and 1002 to the right. onBindViewHolder hands the item's object to the holder's
 * bind, which casts it to WZChatModel to fill the icon and the text. replaceAll swaps the whole
 * list and redraws everything, while addAll appends and announces only the inserted range.
 */
package com.garvoro.dd.wz.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvoro.dd.R;
import com.garvoro.dd.wz.Model.WZChatItemModel;
import com.garvoro.dd.wz.Model.WZChatModel;

import java.util.ArrayList;

public class WZChatAdapter extends RecyclerView.Adapter<WZChatAdapter.BaseAdapter> {
    private ArrayList<WZChatItemModel> items;

    public WZChatAdapter(){
        items = new ArrayList<WZChatItemModel>();
    }

    /**
     * Clearing first means a null or empty argument leaves the chat empty. The adapter keeps its
     * own list, so later changes to the argument list do not show here.
     */
    public void replaceAll(ArrayList<WZChatItemModel> list){
        items.clear();
        if(list != null && list.size() > 0){
            items.addAll(list);
        }

        notifyDataSetChanged();
    }

    public void addAll(ArrayList<WZChatItemModel> list){
        if(items != null && list != null){
            // start is the old size, so appending 3 items to 10 notifies positions 10 through 12
            // without rebinding the existing rows.
            int start = items.size();
            items.addAll(list);
            notifyItemRangeInserted(start, list.size());
        }
    }

    @Override
    public BaseAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseAdapter baseAdapter = null;

        // 1001: 左侧消息, 1002: 右侧消息
        switch (viewType){
            case 1001:
                View leftView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wz_chat_item_left, parent, false);
                baseAdapter = new ChatLeftHolder(leftView);
                break;
            case 1002:
                View rightView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wz_chat_item_right, parent, false);
                baseAdapter = new ChatRightHolder(rightView);
                break;
        }

        // A type other than 1001 or 1002 matches no case, so null is returned.
        return baseAdapter;
    }

    @Override
    public void onBindViewHolder(BaseAdapter holder, int position) {
        holder.bind(items.get(position).object);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * The base holder's bind does nothing. The left and right holders override it to fill their
     * own views from the item's object.
     */
    public class BaseAdapter extends RecyclerView.ViewHolder{

        public BaseAdapter(View itemView) {
            super(itemView);
        }

        void bind(Object object){}
    }

    private class ChatLeftHolder extends BaseAdapter {
        private ImageView headIcon;
        private TextView messageText;

        public ChatLeftHolder(View itemView) {
            super(itemView);

            headIcon = (ImageView) itemView.findViewById(R.id.head_icon);
            messageText = (TextView) itemView.findViewById(R.id.tv_message);
        }

        @Override
        void bind(Object object) {
            super.bind(object);

            // This cast requires every item object to be a WZChatModel, whichever side it is drawn
            // on.
            WZChatModel chat = (WZChatModel)object;

            // ic_launcher is shown until the sender's icon has loaded.
            Glide.with(itemView.getContext()).load(chat.getIcon()).placeholder(R.mipmap.ic_launcher).into(headIcon);
            messageText.setText(chat.getContent());
        }
    }

    private class ChatRightHolder extends BaseAdapter {
        private ImageView headIcon;
        private TextView messageText;

        public ChatRightHolder(View itemView) {
            super(itemView);

            headIcon = (ImageView) itemView.findViewById(R.id.head_icon);
            messageText = (TextView) itemView.findViewById(R.id.tv_message);
        }

        @Override
        void bind(Object object) {
            super.bind(object);

            WZChatModel chat = (WZChatModel)object;

            Glide.with(itemView.getContext()).load(chat.getIcon()).placeholder(R.mipmap.ic_launcher).into(headIcon);
            messageText.setText(chat.getContent());
        }
    }

}
