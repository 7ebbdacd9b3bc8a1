/*
 * Maps a scanned QR code to a business channel for TyBlankCardActivity. Four fixed codes, each in
 * a text form and a URL form, open the business screen with a channel title. A type=5 URL opens
 * the self-service channel with a phone number taken from its end, and anything else shows a
 * toast.
 */
package com.evlevio.userblankcard_android.presenter.test.imp;

import android.widget.Toast;

import com.evlevio.userblankcard_android.mvp.EmptyModel;
import com.evlevio.userblankcard_android.base.BasePresenter;
import com.evlevio.userblankcard_android.presenter.test.contract.TyBlankCardContract;
import com.evlevio.userblankcard_android.view.activity.TyBlankCardActivity;

public class TyBlankCardPresenter extends BasePresenter<TyBlankCardActivity, EmptyModel>
        implements TyBlankCardContract.Presenter {
    private String phoneNumber = "";

    /**
     * result must be non-null; types 1 to 4 need an exact match, so extra query text falls through
     * to the toast, while type 5 needs only the prefix.
     */
    public void handleScanResult(String result) {
        //处理自动全程办理二维码
        if (result.startsWith("http://www.carrier.example/wap/blankCard/smallWhiteV2_index.html?type=5")) {
            // The prefix is longer than 11 characters, so this substring always stays in range;
            // example: a URL ending 12345678901 yields 12345678901.
            phoneNumber = result.substring(result.length() - 11, result.length());
        }
        //处理result
        if (result.equals("小白客户端二维码-4")
                || result.equals("http://www.carrier.example/wap/blankCard/smallWhiteV2_index.html?type=4")) {
            //跳转VIP业务办理通道
            mView.openBusinessActivity("欢迎使用VIP业务办理通道", "");
        } else if (result.equals("小白客户端二维码-3")
                || result.equals("http://www.carrier.example/wap/blankCard/smallWhiteV2_index.html?type=3")) {
            //跳转用户自助全程办理通道
            mView.openBusinessActivity("欢迎使用用户自助全程办理通道", "");
        } else if (result.equals("小白客户端二维码-2")
                || result.equals("http://www.carrier.example/wap/blankCard/smallWhiteV2_index.html?type=2")) {
            //跳转用户实名制补全业务通道
            mView.openBusinessActivity("欢迎使用用户实名制补全业务通道", "");
        } else if (result.equals("小白客户端二维码-1")
                || result.equals("http://www.carrier.example/wap/blankCard/smallWhiteV2_index.html?type=1")) {
            //跳转业务办理通道
            mView.openBusinessActivity("欢迎使用业务办理通道", "");
        } else if (result.startsWith("http://www.carrier.example/wap/blankCard/smallWhiteV2_index.html?type=5")) {
            // phoneNumber was set earlier in this same call because the type=5 check above also
            // matched; this title maps to code 3 in TyBusinessPresenter.setBusinessType.
            mView.openBusinessActivity("欢迎使用用户自助全程办理通道", phoneNumber);

        } else {
            Toast.makeText(mContext, "请扫描正确的二维码", Toast.LENGTH_SHORT).show();
        }
    }

}
