/*
 * Every overload ends in show(Context, CharSequence, int), which builds a Toast with makeText and
 * shows it at once. The resource and format variants first resolve the text with getText, or with
 * getString plus String.format.
 */
package com.solrera.internal.mtxutil;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast表示のユーティリティ
 * 
 */
public class ToastUtils {
    
    /**
     * トーストを表示する 第2引数は文字列リソースID
     */
    public static void show(final Context context, final int textId) {
        show(context, context.getResources().getText(textId), Toast.LENGTH_SHORT);
    }

    /**
     * トーストを表示する 第2引数は文字列リソースID、第3引数は時間
     */
    public static void show(final Context context, final int textId, final int duration) {
        // A call such as show(ctx, id, Toast.LENGTH_LONG) binds here and not to the varargs
        // overload, because Java tries non-varargs candidates first.
        show(context, context.getResources().getText(textId), duration);
    }

    /**
     * トーストを表示する 第2引数は文字列CharSequence
     */
    public static void show(final Context context, final CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * トーストを表示する 第2引数は文字列CharSequence、第3引数は時間
     */
    public static void show(final Context context, final CharSequence text, final int duration) {
        Toast.makeText(context, text, duration).show();
    }
    /**
     * トーストを表示する 第2引数は文字列リソースID、第3引数以降はparam
     */
    public static void show(final Context context, final int resId, final Object... args) {
        // getString is used instead of getText because String.format needs a String, so any
        // styling in the resource is lost.
        show(context, String.format(context.getResources().getString(resId), args), Toast.LENGTH_SHORT);
    }
    
    /**
     * トーストを表示する 第2引数は文字列フォーマット、第3引数以降はparam
     */
    public static void show(final Context context, final String format, final Object... args) {
        // In the same way, show(ctx, "%d items", 5) binds to the (Context, CharSequence, int)
        // overload, so 5 is taken as the duration and the text is shown unformatted.
        show(context, String.format(format, args), Toast.LENGTH_SHORT);
    }

    /**
     * トーストを表示する 第2引数は文字列リソースID、第3引数はduration、第4引数以降はparam
     */
    public static void show(final Context context, final int resId, final int duration, final Object... args) {
        show(context, String.format(context.getResources().getString(resId), args), duration);
    }

    /**
     * トーストを表示する 第2引数は文字列フォーマット、第3引数はduration、第4引数以降はparam
     */
    public static void show(final Context context, final String format, final int duration, final Object... args) {
        show(context, String.format(format, args), duration);
    }

}
