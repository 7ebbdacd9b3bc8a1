package com.evlevio.userblankcard_android.presenter.test.imp;

import com.evlevio.userblankcard_android.mvp.EmptyBusinessModel;
import com.evlevio.userblankcard_android.base.BasePresenter;
import com.evlevio.userblankcard_android.presenter.test.contract.TyBusinessContract;
import com.evlevio.userblankcard_android.view.activity.TyBusinessActivity;

public class TyBusinessPresenter extends BasePresenter<TyBusinessActivity, EmptyBusinessModel>
        implements TyBusinessContract.Presenter {
    private String businessType;
    private String typeCode;
    private String title;
    private String subtitle;

    public String getTitle() {
        return title;
    }

    /**
     * Also pushes the value to the view through setIccid; setTitleOnly stores it without touching
     * the view.
     */
    public void setTitle(String title) {
        this.title = title;
        mView.setIccid(title);
    }

    public void showInfo(String string, String string1, String string2) {
        mView.openCardApproveActivity(string, string1, string2);
    }

    public String getTypeCode() {
        return typeCode;
    }

    /**
     * Maps the titles chosen in TyBlankCardPresenter back to the codes "4" to "1". Any other title
     * leaves typeCode unchanged, and a null title throws.
     */
    public void setBusinessType(String businessType) {
        this.businessType = businessType;

        if (businessType.equals("欢迎使用VIP业务办理通道")) {
            typeCode = "4";
        } else if (businessType.equals("欢迎使用用户自助全程办理通道")) {
            typeCode = "3";
        } else if (businessType.equals("欢迎使用用户实名制补全业务通道")) {
            typeCode = "2";
        } else if (businessType.equals("欢迎使用业务办理通道")) {
            typeCode = "1";
        }
        mView.showTitle(this.businessType);
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setTitleOnly(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

}
