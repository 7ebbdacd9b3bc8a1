/*
 * Holds the business screen's state (title, type code, ICCID and phone) for TyBusinessActivity. It
 * derives the type code from the channel title and passes the ICCID and the title on to the view.
 */
package com.evlevio.userblankcard_android.presenter.test.imp;

import com.evlevio.userblankcard_android.mvp.EmptyBusinessModel;
import com.evlevio.userblankcard_android.base.BasePresenter;
import com.evlevio.userblankcard_android.presenter.test.contract.TyBusinessContract;
import com.evlevio.userblankcard_android.view.activity.TyBusinessActivity;

public class TyBusinessPresenter extends BasePresenter<TyBusinessActivity, EmptyBusinessModel>
        implements TyBusinessContract.Presenter {
    private String businessType;
    private String typeCode;
    private String iccid;
    private String phone;

    public String getIccid() {
        return iccid;
    }

    /**
     * Also pushes the value to the view through its setIccid; this presenter's setIccid stores it
     * without touching the view.
     */
    public void handleScanResult(String iccid) {
        this.iccid = iccid;
        mView.setIccid(iccid);
    }

    public void showInfo(String iccid, String typeCode, String phone) {
        // Forwards the arguments to the view as given; the stored fields are not read here.
        mView.openCardApproveActivity(iccid, typeCode, phone);
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;

        // These titles match the ones TyBlankCardPresenter sends, giving 4 for the VIP title down
        // to 1. Any other title leaves typeCode as it was, which is null until first set, and a
        // null title throws NullPointerException.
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

    public String getPhone() {
        return phone;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

}
