/*
 * Reuses the parent share-video screen and, after the parent's onCreate, asks for the share's
 * details using the id passed in the launching intent. The reply arrives in notifyDataSetChanged
 * as flag 38, where only its result code is logged.
 */
package com.zalralio.amessage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.zalralio.aa.common.beans.ShareDetails;
import com.zalralio.aa.share.ShareVideoInfoActivity;
import com.zalralio.base.MyApplication;
import com.zalralio.personal.contract.UserCenterContract;
import com.zalralio.personal.presenter.UserCenterPresenter;
import com.zalralio.utils.SignUtils;

import java.util.LinkedHashMap;

public class ShareCommentDetailActivity extends ShareVideoInfoActivity implements UserCenterContract.View {

    private UserCenterPresenter userCenterPresenter;
    private String fkMobile;
    private String clientToken;
    private String nakupenda;
    private String TAG = ShareCommentDetailActivity.class.getSimpleName();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userCenterPresenter = new UserCenterPresenter(this);
        Intent intent = getIntent();
        // The id is read from the bundle extra "share_video_info_bundle" under "aimAtId"; if that
        // bundle is absent, bundle is null and getString throws.
        Bundle bundle = intent.getBundleExtra("share_video_info_bundle");
        String sharesId = bundle.getString("aimAtId");

        fkMobile = ((MyApplication) getApplication()).getUserMobile();
        clientToken = ((MyApplication) getApplication()).getClientToken();
        nakupenda = ((MyApplication) getApplication()).getNakupenda();
        // Keys are put in the same order as querySharesDetails takes its arguments: fkMobile,
        // sharesId, clientToken.
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("fkMobile", fkMobile);
        linkedHashMap.put("sharesId", sharesId);
        linkedHashMap.put("clientToken", clientToken);
        String sign = SignUtils.getSign(nakupenda, linkedHashMap);
        userCenterPresenter.querySharesDetails(fkMobile, sharesId, clientToken, sign);
    }

    @Override
    public void notifyDataSetChanged(int flag, Object object) {
        switch (flag) {
            // Only flag 38 is handled; any other flag is ignored.
            case 38:
                ShareDetails shareDetails = (ShareDetails) object;
                Log.e(TAG, "code: " + shareDetails.getCODE());
                break;
        }
    }
}
