/*
 * Loads an image from a URL into a Fresco SimpleDraweeView with rounded corners and an optional
 * placeholder, or sets a plain background drawable when no URL is given. The three-argument method
 * builds the view hierarchy and controller; the two-argument one only chooses between it and the
 * background fallback.
 */
package com.melbelor.airdetetor.utils;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.application.MyAPP;

/**
 * imagepipeline 图片处理库，使用者
 */
public class ImageDisplayUtils {

    //生成圆角图片，传入holder地址
    public static void displayRound(SimpleDraweeView holder, String url,int holderResId){
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(7);
        // The overlay color fills the area outside the 7-pixel rounded corners, so the corners
        // show green rather than transparent.
        roundingParams.setOverlayColor(MyAPP.getInstance().getResources().getColor(R.color.green));
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(
                MyAPP.getInstance().getResources());
        // Zero or negative ids, such as the 0 the two-argument overload passes, leave the
        // hierarchy without a placeholder.
        if(holderResId > 0){
            builder.setPlaceholderImage(MyAPP.getInstance().getResources().getDrawable(holderResId));
        }

        GenericDraweeHierarchy hierarchy = builder
                .setRoundingParams(roundingParams)
                .build();
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build();
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(holder.getController())
                .build();

        holder.setHierarchy(hierarchy);
        holder.setController(controller);
    }

    public static void displayRound(SimpleDraweeView holder, String url){
        if (url == null)holder.setBackgroundResource(R.drawable.socail_tv_item);
        else displayRound(holder,url,0);
    }

}
