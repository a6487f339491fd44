/*
 * Shows one of four web pages in a WebView, chosen by the int_key extra: 1 and 2 are bundled HTML
 * assets, while 3 and 4 are remote pages. The same number also picks the title. protocolType is
 * read in initBeforeLayout and then used by configTitle and initView.
 */
package com.eltalix.vanke.activity.config;

import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.eltalix.vanke.BaseActivity;
import com.eltalix.vanke.R;

import base.mvp.core.annotation.ContentLayout;

import net.gtr.framework.rx.view.TitleManager;

@ContentLayout(R.layout.activity_protocol_layout)
public class ProtocolActivity extends BaseActivity {
    public int protocolType = 0;
    @BindView(R.id.webView)
    public WebView webView;
    @Override
    public void initBeforeLayout() {
        super.initBeforeLayout();
        if (getIntent()!=null){
            if (getIntent().getExtras()!=null){
                // Bundle.getInt returns 0 when int_key is absent, so protocolType stays 0 either
                // way.
                protocolType =getIntent().getExtras().getInt("int_key");
            }
        }
    }

    @Override
    public TitleManager.Builder configTitle(TitleManager.Builder titleManager) {
        // Any value other than 1 to 4, including 0, sets no title here.
        switch (protocolType){

            case 1:
                titleManager.setTitle("服务协议");
                break;
            case 2:
                titleManager.setTitle("法律声明及隐私政策");
                break;
            case 3:
                titleManager.setTitle("帮助中心");
                break;
            case 4:
                titleManager.setTitle("租赁合同");
                break;
        }

        return titleManager;
    }

    @Override
    public void initView() {
        super.initView();
        WebSettings webSet = webView.getSettings();
        // These settings are applied before loadUrl, so the page's scripts and DOM storage work
        // from its first load.
        webSet.setJavaScriptEnabled(true);
        webSet.setDomStorageEnabled(true);
        // If no case matches, nothing is loaded and the WebView stays blank.
        switch (protocolType){
            case 1://服务协议
                webView.loadUrl("file:///android_asset/agreement.html");
                break;
            case 2://法律声明及隐私政策
                webView.loadUrl("file:///android_asset/privacyPolicy.html");
                break;
            case 3:
                //帮助中心
                webView.loadUrl(" https://www.docs.example/file/guestHelpCenter/help.html");
                break;
            case 4:
                //租赁合同
                webView.loadUrl("https://www.docs.example/file/contract/nantong_contract.html");
                break;
        }
    }
}
