/*
 * Shows a window offering camera, photo album or cancel, built from a layout through the
 * BaseWindow constructor. The caller registers an ItemClickListener with setListener. The camera
 * and photos buttons forward their taps to that listener and then close the window, while cancel
 * only closes it.
 */
package com.garvoro.dd.qy.demand.weight;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Window.BaseWindow;

public class ChooseTakePhotoWayWindow extends BaseWindow {
    private ItemClickListener listener;

    public ChooseTakePhotoWayWindow(Context context) {
        super(context, R.layout.window_take_photo_way);
        initButtons();
    }

    private void initButtons(){
        TextView Camera=(TextView) parent.findViewById(R.id.camera);
        TextView photos=(TextView) parent.findViewById(R.id.photos);
        TextView cancelPhoto=(TextView) parent.findViewById(R.id.cancelPhoto);
        Camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap on camera or photos does nothing at all and the
                // window stays open; only cancel dismisses unconditionally.
                if(listener!=null){
                    listener.cameraOnClick();
                    dismiss();
                }
            }
        });
        photos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.photosOnClick();
                    dismiss();
                }
            }
        });
        cancelPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setListener(ItemClickListener listener){
        this.listener=listener;
    }


    public interface ItemClickListener{
        void cameraOnClick();
        void photosOnClick();
    }
}
