package com.garvoro.dd.base.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Static helpers shared by every module: toasts, input checks, screen sizes, dates and files.
 */
public class CommonUtil {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static void hiddenSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        if (imm != null && focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * True when any of the fields holds nothing but blanks.
     */
    public static boolean isInputEmpty(EditText... editTexts) {
        for (EditText editText : editTexts) {
            if (editText.getText().toString().trim().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when any of the values is null or empty.
     */
    public static boolean ifValueWasEmpty(String... values) {
        for (String value : values) {
            if (value == null || value.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean fileIsExists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * Mainland mobile numbers: 11 digits starting with 13 to 19.
     */
    public static boolean isPhoneNumber(String number) {
        return number != null && number.matches("1[3-9]\\d{9}");
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }

    /**
     * True when at least one of the permissions has not been granted.
     */
    public static boolean lacksPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the second time is strictly later than the first.
     */
    public static boolean CompareTime(String first, String second, SimpleDateFormat format) throws ParseException {
        return format.parse(second).after(format.parse(first));
    }

    /**
     * True when the second time is the same as or later than the first.
     */
    public static boolean CompareTime2(String first, String second, SimpleDateFormat format) throws ParseException {
        return !format.parse(second).before(format.parse(first));
    }

    /**
     * Splits the text into groups of the given length separated by a space, e.g. an order number
     * "201901011234" with 4 gives "2019 0101 1234".
     */
    public static String divideString(int length, String text) {
        if (text == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i += length) {
            if (i > 0) {
                builder.append(' ');
            }
            builder.append(text, i, Math.min(i + length, text.length()));
        }
        return builder.toString();
    }

    /**
     * True when any of the images still shows the given placeholder drawable.
     */
    public static boolean isDefaultPic(int resId, ImageView... imageViews) {
        for (ImageView imageView : imageViews) {
            Drawable drawable = imageView.getDrawable();
            if (drawable == null) {
                return true;
            }
            Drawable placeholder = ContextCompat.getDrawable(imageView.getContext(), resId);
            if (placeholder != null && drawable.getConstantState() == placeholder.getConstantState()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gives a ListView the height of all its rows, for lists placed inside a scrolling parent.
     */
    public static void setListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }

    public static String readAssets(Context context, String fileName) {
        try {
            InputStream in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean isNetworkAvalible(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Resident ID numbers: 15 digits (first generation), or 17 digits and a check character that
     * matches the weighted sum of the first 17. The birth date in digits 7 to 14 must be a real
     * date; parsing it throws ParseException otherwise, as the caller expects.
     */
    public static boolean IDCardValidate(String id) throws ParseException {
        if (id == null) {
            return false;
        }
        if (id.matches("\\d{15}")) {
            return true;
        }
        if (!id.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        SimpleDateFormat birth = new SimpleDateFormat("yyyyMMdd");
        birth.setLenient(false);
        birth.parse(id.substring(6, 14));
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        String checks = "10X98765432";
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return Character.toUpperCase(id.charAt(17)) == checks.charAt(sum % 11);
    }

    /**
     * The new password must be 6 to 16 characters and both entries must match; otherwise a toast
     * says what is wrong and false is returned.
     */
    public static boolean checkPasswordFormat(Context context, EditText password, EditText surePassword) {
        String first = password.getText().toString().trim();
        String second = surePassword.getText().toString().trim();
        if (first.length() < 6 || first.length() > 16) {
            showToast(context, "密码长度为6-16位");
            return false;
        }
        if (!first.equals(second)) {
            showToast(context, "两次输入的密码不一致");
            return false;
        }
        return true;
    }
}
