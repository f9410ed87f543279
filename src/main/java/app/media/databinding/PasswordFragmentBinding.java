/*
 * Binds sixteen views of one inflated layout to final fields: three linear layouts, seven edit
 * texts and six text views. Callers can then reach every input and control without searching by id
 * again.
 */
package app.media.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import fdgs.hayh.resjds.R;

/**
 * The fields are public and final: each reference stays fixed for the object's life, and callers
 * read the typed text from the edit texts through them.
 */
public class PasswordFragmentBinding {
    public final TextView ivBack;
    public final TextView tvTitle;
    public final LinearLayout llSetting;
    public final EditText etPsw;
    public final EditText etConfirmPsw;
    public final EditText etAnswer;
    public final TextView ivRefresh;
    public final LinearLayout llInput;
    public final EditText etInputPsw;
    public final TextView tvForgetPsw;
    public final LinearLayout llForget;
    public final EditText etForgetAnswer;
    public final EditText etNewPsw;
    public final EditText etConfirmNewPsw;
    public final TextView tvConfirm;
    public final TextView tvSubmit;

    /**
     * All three linear layouts come from the same root, so any code that shows one and hides
     * another must do it through these fields; this class only stores references and sets no
     * visibility or text.
     */
    public PasswordFragmentBinding(View root) {
        ivBack = root.findViewById(R.id.ivBack);
        tvTitle = root.findViewById(R.id.tvTitle);
        llSetting = root.findViewById(R.id.llSetting);
        etPsw = root.findViewById(R.id.etPsw);
        etConfirmPsw = root.findViewById(R.id.etConfirmPsw);
        etAnswer = root.findViewById(R.id.etAnswer);
        ivRefresh = root.findViewById(R.id.ivRefresh);
        llInput = root.findViewById(R.id.llInput);
        etInputPsw = root.findViewById(R.id.etInputPsw);
        tvForgetPsw = root.findViewById(R.id.tvForgetPsw);
        llForget = root.findViewById(R.id.llForget);
        etForgetAnswer = root.findViewById(R.id.etForgetAnswer);
        etNewPsw = root.findViewById(R.id.etNewPsw);
        etConfirmNewPsw = root.findViewById(R.id.etConfirmNewPsw);
        tvConfirm = root.findViewById(R.id.tvConfirm);
        tvSubmit = root.findViewById(R.id.tvSubmit);
    }
}
