package talmeza.shop.com.talmeza.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The spinner shown while a request is out; screens may set their own message.
 */
public class LoadingDialog extends ProgressDialog {
    public LoadingDialog(Context context) {
        super(context);
        setMessage("加载中..");
    }
}
