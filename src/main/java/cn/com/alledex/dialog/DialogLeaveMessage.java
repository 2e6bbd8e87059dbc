/*
 * Lead form where a user leaves a message about one project, with name, phone, gender, an SMS code
 * and free text. setProjectMessage must supply the project before use, because the content hint
 * and the submitted jump_id both read it. show() checks the stored member_id and trd_code: a
 * signed-out user gets an editable phone field and the SMS code row. The code button checks the
 * phone, runs AliVerifyHelper verification, then requests an SMS. Submit builds a parameter map
 * for LeaveMessageHelper, whose callbacks report back to this dialog.
 */
package cn.com.alledex.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import cn.com.alledex.R;
import cn.com.alledex.baselibrary.base.BaseDialog;
import cn.com.alledex.baselibrary.utils.AppToolsUtils;
import cn.com.alledex.baselibrary.utils.SPUtils;
import cn.com.alledex.baselibrary.utils.ToastUtil;
import cn.com.alledex.baselibrary.utils.ToastUtilCenterSelf;
import cn.com.alledex.baselibrary.view.CountDownTimerButton;
import cn.com.alledex.entity.LoginResultEntity;
import cn.com.alledex.entity.ProjectInfoEntity;
import cn.com.alledex.helper.AliVerifyHelper;
import cn.com.alledex.helper.LeaveMessageHelper;
import cn.com.alledex.helper.VerificationCodeHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class DialogLeaveMessage extends BaseDialog implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, LeaveMessageHelper.OnLeaveMessageResultListener {

    private EditText mEditName;
    private EditText mEditPhone;
    private EditText mEditCheckCode;
    private EditText mEditLeaveContent;
    private RelativeLayout mRelaCheckCode;
    private RadioGroup mRadioGroupGender;

    private ProjectInfoEntity mProjectInfo;
    private VerificationCodeHelper mVerificationCodeHelper;
    /**
     * Gender codes sent to the server are "1" for boy and "2" for girl. finalGender starts as the
     * boy code, so a user who never touches the radio group submits "1".
     */
    private final String boyGender = "1";
    private final String girlGender = "2";
    private String finalGender = boyGender;
    private CountDownTimerButton mCheckCodeCountDown;
    private LeaveMessageHelper mLeaveMessageHelper;
    private Context context;

    public DialogLeaveMessage(@NonNull Context context) {
        super(context, R.style.dialog);
        this.context = context;
        mVerificationCodeHelper = new VerificationCodeHelper(context);
        // The leave-message helper reports back through this dialog's onLeaveSuccess, onLeaveFail
        // and onLeaveError.
        mLeaveMessageHelper = new LeaveMessageHelper(context, this);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_off_line_message, null, false);

        mEditName = view.findViewById(R.id.mEditName);
        mEditPhone = view.findViewById(R.id.mEditPhone);
        mEditCheckCode = view.findViewById(R.id.mEditCheckCode);
        mEditLeaveContent = view.findViewById(R.id.mEditLeaveContent);
        mRelaCheckCode = view.findViewById(R.id.mRelaCheckCode);
        mRadioGroupGender = view.findViewById(R.id.mRadioGroupGender);
        mRadioGroupGender.setOnCheckedChangeListener(this);
        mCheckCodeCountDown = view.findViewById(R.id.mRadioCountDown);
        view.findViewById(R.id.mCloseDialog).setOnClickListener(this);
        mCheckCodeCountDown.setOnClickListener(this);
        view.findViewById(R.id.mTvSubmitLeaveMessage).setOnClickListener(this);

        setContentView(view);
    }

    /**
     * Call this before submitting, because submit reads the project id from mProjectInfo. The hint
     * also serves as the default message, asking for the opening details and plan of the named
     * project.
     */
    public void setProjectMessage(ProjectInfoEntity projectInfo) {
        this.mProjectInfo = projectInfo;
        mEditLeaveContent.setHint("我想了解\"" + mProjectInfo.getProjectName() + "\"项目的开店详情及具体方案。");
    }

    public EditText getEditName() {
        return mEditName;
    }

    public EditText getEditPhone() {
        return mEditPhone;
    }

    public EditText getEditCheckCode() {
        return mEditCheckCode;
    }

    /**
     * true means signed out: the code row is shown and the phone can be typed. false hides the row
     * and locks the phone field.
     */
    public void setOffLineLeaveMessage(boolean isOffLine) {

        if (isOffLine) {
            mRelaCheckCode.setVisibility(View.VISIBLE);
            mEditPhone.setEnabled(true);
        } else {
            mRelaCheckCode.setVisibility(View.GONE);
            mEditPhone.setEnabled(false);
        }
    }

    @Override
    public void show() {
        super.show();

        // The user counts as signed out when either member_id or trd_code in the ejmSpUser
        // preferences is empty or missing. Both must be present to skip the code step.
        boolean isOffLine =
                TextUtils.isEmpty(SPUtils.getString(context, "ejmSpUser", "member_id"))
                        || TextUtils.isEmpty(SPUtils.getString(context, "ejmSpUser", "trd_code"));
        // The code field is cleared on every show, so a code from an earlier opening is not sent
        // again.
        mEditCheckCode.setText("");
        if (!isOffLine) {
            setOffLineLeaveMessage(false);
        } else {
            setOffLineLeaveMessage(true);
        }
        // Restores the radio selection from getGender(). "1" checks the first child; any other
        // non-empty value checks the second. An empty value leaves the selection and finalGender
        // as they were.
        String gender = getGender();
        if (!TextUtils.isEmpty(gender)) {
            if ("1".equals(gender)) {
                mRadioGroupGender.check(mRadioGroupGender.getChildAt(0).getId());
                finalGender = boyGender;
            } else {
                finalGender = girlGender;
                mRadioGroupGender.check(mRadioGroupGender.getChildAt(1).getId());
            }
        }
        // The window gets a 300dp width rounded half up to pixels and a wrap-content height. The
        // decor view's padding is removed.
        WindowManager.LayoutParams attributes = Objects.requireNonNull(getWindow()).getAttributes();
        if (attributes != null) {
            attributes.gravity = Gravity.CENTER;
            attributes.width = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300,
                    context.getResources().getDisplayMetrics()) + 0.5f);
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().getDecorView().setPadding(0, 0, 0, 0);
            getWindow().setAttributes(attributes);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // A code request passes three steps in order: a non-empty, valid phone number, then
            // AliVerifyHelper verification, then the SMS request with the session id it returns.
            case R.id.mRadioCountDown:
                if (TextUtils.isEmpty(mEditPhone.getText().toString())
                        || !AppToolsUtils.checkIsPhoneNumber(mEditPhone.getText().toString())) {
                    // An invalid phone shows a custom centered toast and returns before any
                    // verification starts.
                    ToastUtilCenterSelf toast = new ToastUtilCenterSelf(getContext(),
                            LayoutInflater.from(getContext()).
                                    inflate(R.layout.toast_layout_input_right_phone, null, false),
                            Toast.LENGTH_SHORT);
                    toast.show();
                    return;
                }
                AliVerifyHelper.getInstance().startVerify(context, new AliVerifyHelper.OnVerifyResultListener() {
                    @Override
                    public void verifySuccessResult(String sessionId) {
                        // Focus moves to the code field as soon as verification passes, before the
                        // SMS result arrives.
                        mEditCheckCode.requestFocus();
                        mVerificationCodeHelper.requestCheckCode(sessionId,
                                mEditPhone.getText().toString().trim(), new VerificationCodeHelper.SendSmsResultListener() {
                                    @Override
                                    public void sendSmsSuccess() {
                                        // The phone is read and checked again when the SMS
                                        // succeeds. If it is no longer valid, the countdown does
                                        // not start, but the success toast below still shows.
                                        String phoneStr = mEditPhone.getText().toString().trim();
                                        if(TextUtils.isEmpty(phoneStr)
                                            || !AppToolsUtils.checkIsPhoneNumber(phoneStr)){
                                            ToastUtil.ToastShortBottomCenter(context, context.getString(R.string.string_phone_num_check_code_error));
                                        }else {
                                            // The button stays disabled while the countdown runs.
                                            // The finish listener enables it again, restores its
                                            // color and sets the resend label.
                                            mCheckCodeCountDown.startCountDown();
                                            mCheckCodeCountDown.setEnabled(false);
                                            mCheckCodeCountDown.setTextColor(context.getResources().getColor(R.color.color_count_down_start));
                                            mCheckCodeCountDown.setOnCountDownFinishListener(new CountDownTimerButton.OnCountDownFinishListener() {
                                                @Override
                                                public void finish() {
                                                    mCheckCodeCountDown.setEnabled(true);
                                                    mCheckCodeCountDown.setTextColor(context.getResources().getColor(R.color.color_send_sms_message));
                                                    mCheckCodeCountDown.setText(context.getString(R.string.ref_send_sms));
                                                }
                                                @Override
                                                public void onQuit() {
                                                }
                                            });
                                        }
                                        ToastUtil.ToastShortBottomCenter(context, context.getString(R.string.string_send_sms_success));
                                    }

                                    @Override
                                    public void sendSmsRefuse(String refuseMsg) {
                                        // The server's refusal text is shown as received.
                                        ToastUtil.ToastShortBottomCenter(context, refuseMsg);
                                    }

                                    @Override
                                    public void sendSmsError(Throwable e) {
                                        ToastUtil.ToastShortBottomCenter(context, context.getString(R.string.string_send_error));
                                    }
                                });
                    }

                    // A failed verification, or the user backing out, leaves the dialog unchanged
                    // and shows no message.
                    @Override
                    public void verifyFail(String errorCode, String errorMsg) {

                    }

                    @Override
                    public void backVerify() {

                    }
                });
                break;
            case R.id.mTvSubmitLeaveMessage:
                // Fields are sent as typed. An empty content box falls back to the hint text set
                // by setProjectMessage.
                String phone = mEditPhone.getText().toString();
                String name = mEditName.getText().toString();
                String checkCode = mEditCheckCode.getText().toString();
                String leaveMessage = mEditLeaveContent.getText().toString();
                if (TextUtils.isEmpty(leaveMessage)) {
                    leaveMessage = mEditLeaveContent.getHint().toString();
                }
                // The map holds eight keys, which matches its initial capacity. The phone is sent
                // untrimmed while the code is trimmed. member_id and trd_code come from the same
                // preferences show() checks, so for a signed-out user at least one of them is
                // empty or missing.
                Map<String, String> params = new HashMap<>(8);
                params.put("mobile", phone);
                params.put("jump_id", mProjectInfo.getProjectId());
                params.put("nickname", name);
                params.put("content", leaveMessage);
                params.put("gender", finalGender);
                params.put("member_id", SPUtils.getString(context, "ejmSpUser", "member_id"));
                params.put("trd_code", SPUtils.getString(context, "ejmSpUser", "trd_code"));
                params.put("code", mEditCheckCode.getText().toString().trim());
                mLeaveMessageHelper.leaveMessage(params);
                break;
            case R.id.mCloseDialog:
                cancel();
                break;
        }
    }

    @Override
    public void dismiss() {
        // Releases the verification helper on every close. Dialog.cancel() goes through dismiss,
        // so every cancel call in this dialog also reaches this step.
        super.dismiss();
        if (mVerificationCodeHelper != null) {
            mVerificationCodeHelper.destory();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other ID, such as -1 when the group is cleared, leaves finalGender unchanged.
        switch (checkedId) {
            case R.id.mRadioBtnBoy:
                finalGender = boyGender;
                break;
            case R.id.mRadioBtnGirl:
                finalGender = girlGender;
                break;
        }
    }

    @Override
    public void onLeaveSuccess(Map<String, String> params, LoginResultEntity resultJson) {
        ToastUtilCenterSelf toast = new ToastUtilCenterSelf(context,
                LayoutInflater.from(context).inflate(R.layout.toast_layout_leave_success_dialog, null, false),
                Toast.LENGTH_SHORT);
        toast.show();
        if (resultJson != null && resultJson.getData()!=null && resultJson.getData().size()>0){
            saveUserInfo(resultJson.getData().get(0).getMember_id(),resultJson.getData().get(0).getTrd_code());
        }
        cancel();
    }

    @Override
    public void onLeaveFail(Map<String, String> params, LoginResultEntity resultJson) {
        // The toast always shows the server's message. The returned ids are saved only when
        // respcode is "015" and data is present, and the dialog closes in both cases.
        ToastUtil.show(context, resultJson.getResmsg());
        if ("015".equals(resultJson.getRespcode()) && resultJson.getData() != null && resultJson.getData().size() >0) {
            saveUserInfo(resultJson.getData().get(0).getMember_id(), resultJson.getData().get(0).getTrd_code());
        }
        cancel();
    }

    @Override
    public void onLeaveError(Map<String, String> params, Throwable e) {
        ToastUtil.show(context, "网络错误");
    }
}
