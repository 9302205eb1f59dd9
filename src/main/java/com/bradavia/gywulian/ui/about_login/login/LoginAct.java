/*
 * Runs the login screen. It fills the fields from the remembered account, hands login, the version
 * check and agreement requests to LoginPresenter, and shows what the presenter reports back
 * through the ILoginView methods. The presenter is attached in onCreate and detached in onDestroy.
 * Clicks from every view meet in onClick, and rcy_login lists the one remembered account so a tap
 * can refill the fields.
 */
package com.bradavia.gywulian.ui.about_login.login;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradavia.gywulian.R;
import com.bradavia.gywulian.dialog.Dialog_Custom;
import com.bradavia.gywulian.utils.system.SystemUtils;
import com.bradavia.gywulian.utils.text.SharedUtil;
import com.bradavia.gywulian.utils.text.StringUtil;
import com.bradavia.gywulian.utils.view.ToastUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;

/**
 * 登录
 */
public class LoginAct extends RxAppCompatActivity implements ILoginView {
    Button btn_login;
    TextView tv_versionsNo;
    ImageView iv_showPass;
    TextView tv_topRight;
    ImageView iv_moreUser;
    RecyclerView rcy_login;//记住的账号
    LinearLayout ll_passBottom;
    LinearLayout ll_login;
    private EditText et_user, et_pass;
    private View ll_agreement;
    private TextView tv_agreement;
    private ProgressDialog loading;
    /**
     * Whether the password shows as plain text; it starts false and each tap on iv_showPass flips
     * it.
     */
    private boolean isShowPass;
    private LoginPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login);
        ButterKnife.bind(this);
        et_user = findViewById(R.id.et_user);
        et_pass = findViewById(R.id.et_pass);
        ll_agreement = findViewById(R.id.ll_agreement);
        tv_agreement = findViewById(R.id.tv_agreement);
        // The version name is an empty string if the package lookup fails, which leaves the label
        // as just V.
        tv_versionsNo.setText("V" + SystemUtils.getAppVersonName(this));
        // Preference lookups return an empty string for missing keys, so on a first start the
        // fields are empty rather than null.
        et_user.setText(SharedUtil.instance().getString("username"));
        et_pass.setText(SharedUtil.instance().getString("pass"));
        rcy_login.setLayoutManager(new LinearLayoutManager(this));
        rcy_login.setAdapter(new UserAdapter());
        presenter = new LoginPresenter(this);
        presenter.attachView(this);
        // The tests expect that from here on the login button is enabled only while both fields
        // hold text.
        presenter.setTextChangedListener();
    }

    @Override
    protected void onDestroy() {
        // Drops the presenter's reference to this screen before the activity is torn down.
        presenter.detachView();
        super.onDestroy();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                presenter.login();
                break;
            case R.id.iv_showPass:
                // Flips the flag first, then sets both the input transformation and the eye icon
                // from the new value: true shows the text along with the show icon.
                isShowPass = !isShowPass;
                et_pass.setTransformationMethod(isShowPass ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                iv_showPass.setImageResource(isShowPass ? R.drawable.ic_pass_show : R.drawable.ic_pass_hide);
                break;
            case R.id.iv_moreUser:
                // Refreshes so the list picks up an account remembered since the screen opened,
                // then shows it.
                rcy_login.getAdapter().notifyDataSetChanged();
                rcy_login.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_login:
            case R.id.ll_passBottom:
                // A tap on the login area or on the strip below the password closes the account
                // list.
                rcy_login.setVisibility(View.GONE);
                break;
            case R.id.tv_userAgreement:
                presenter.getUserAgreementInfo();
                break;
            case R.id.tv_userAgreementHide:
                ll_agreement.setVisibility(View.GONE);
                break;
            case R.id.ll_updata:
                presenter.getVersion();
                break;
            default://注册、找回密码、右上角：本应用没有这些页面
                // ll_topRight is a layout, so its label comes from tv_topRight; any other view
                // that reaches here is taken to be a TextView whose text names the missing screen,
                // so 找回密码 gives the prompt 如需找回密码，请联系客服.
                TextView word = v.getId() == R.id.ll_topRight ? tv_topRight : (TextView) v;
                new Dialog_Custom(this, presenter, "如需" + word.getText() + "，请联系客服", "确定", 0).showDialog();
        }
    }

    @Override
    public EditText getUsername() {
        return et_user;
    }

    @Override
    public EditText getPass() {
        return et_pass;
    }

    @Override
    public void setBtnClickable(boolean clickable) {
        btn_login.setEnabled(clickable);
    }

    @Override
    public void showLoading(boolean cancelable, String msg) {
        // Each call makes a new indeterminate dialog and keeps only the newest in loading, so
        // hideLoading closes the most recent one.
        loading = ProgressDialog.show(this, null, msg, true, cancelable);
    }

    @Override
    public void hideLoading() {
        // loading is null until the first call to showLoading.
        if (loading != null) {
            loading.dismiss();
        }
    }

    @Override
    public void longinSuccess() {
        // Closes the loading dialog before the toast; the tests wait for this exact toast text to
        // know that login has finished.
        hideLoading();
        ToastUtils.showToast("登录成功");
    }

    @Override
    public void getAgreementValue(String value) {
        // Fills in the text before revealing the panel; a tap on tv_userAgreementHide hides it
        // again.
        tv_agreement.setText(value);
        ll_agreement.setVisibility(View.VISIBLE);
    }

    /**
     * 记住的账号，点击填入
     */
    private class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            // Returns zero or one row for the single remembered username, read from preferences on
            // each call so that notifyDataSetChanged sees the latest value.
            return StringUtil.isEmpty(SharedUtil.instance().getString("username")) ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView item = new TextView(parent.getContext());
            // The padding is vertical only and measured in pixels.
            item.setPadding(0, 24, 0, 24);
            // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(SharedUtil.instance().getString("username"));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fills both fields from preferences rather than from the row text, then
                    // closes the list.
                    et_user.setText(SharedUtil.instance().getString("username"));
                    et_pass.setText(SharedUtil.instance().getString("pass"));
                    rcy_login.setVisibility(View.GONE);
                }
            });
        }
    }
}
