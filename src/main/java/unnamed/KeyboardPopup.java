/*
 * Builds a numeric keypad in a PopupWindow anchored to the bottom, with its ten digit keys
 * shuffled into random positions each time a layout is built. The constructor loads the background
 * and key images through ImageCache, and show() picks the full or compact layout and creates the
 * popup once. Every key shares the three listeners held here. Those listeners read the drawables,
 * keyCodes map, popup, hiddenView and anchorView back from this object. Buttons are told apart by
 * tag: 0 for a digit, 1 for delete and 2 for hide.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public final class KeyboardPopup {
    private Context context;
    //key touch listener
    private View.OnTouchListener touchListener = new KeyTouchListener(this);
    //key click listener
    private View.OnClickListener clickListener = new KeyClickListener(this);
    //long click listener
    private View.OnLongClickListener longClickListener = new KeyLongClickListener(this);
    //keycode for a key label
    HashMap keyCodes = null;

    /**
     * This is the normal image for digit keys; KeyTouchListener swaps it with pressedKeyDrawable.
     */
    Drawable keyDrawable;
    Drawable deleteKeyDrawable;
    Drawable hideKeyDrawable;
    /**
     * These pressed variants are set by KeyTouchListener on touch down, for the digit, hide and
     * delete keys respectively.
     */
    Drawable pressedKeyDrawable;
    Drawable hidePressedKeyDrawable;
    Drawable deletePressedKeyDrawable;

    private Drawable keyboardBackground;
    /**
     * Holds the password field passed to the constructor; the hide key sets it visible again.
     */
    View hiddenView;
    /**
     * Created on the first show() and reused afterwards, so the digit order is shuffled only once
     * per instance.
     */
    PopupWindow popup;
    /**
     * The constructor's value is overwritten in show() before any layout is chosen.
     */
    private Boolean vertical = true;
    /**
     * Set by show(); the hide key scrolls it back to (0, 0).
     */
    View anchorView;


    public KeyboardPopup(Context context, View passwdEditText, Boolean vertical) {
        this.vertical = vertical;
        this.hiddenView = passwdEditText;
        this.context = context;
        // All images load inside one try block, so the first failure leaves that image and every
        // later one null, and the exception is only printed.
        try {
            String imgPath = "mmiap/image/vertical/keyboard_bg.png";

            // The background goes through ImageCache directly, while the key images go through
            // loadBitmap.
            if (keyboardBackground == null) {
                Bitmap keyboardBg = ImageCache.loadBitmap(context, imgPath);
                if(keyboardBg == null)
                    throw new Exception("error!" + imgPath + "read failed!");
                keyboardBackground = new BitmapDrawable(keyboardBg);
            }


            imgPath = "mmiap/image/vertical/keyboard_button.png";
            if (keyDrawable == null) {
                Bitmap bm = loadBitmap(context, imgPath);
                if(bm == null)
                    throw new Exception("error!" + imgPath + "read failed!");
                keyDrawable = new BitmapDrawable(bm);
            }
            imgPath = "mmiap/image/vertical/keyboard_button_delete.png";
            if (deleteKeyDrawable == null) {
                Bitmap bm = loadBitmap(context, imgPath);
                if(bm == null)
                    throw new Exception("error!" + imgPath + "read failed!");
                deleteKeyDrawable = new BitmapDrawable(bm);
            }
            imgPath = "mmiap/image/vertical/keyboard_button_hide.png";
            if (hideKeyDrawable == null) {
                Bitmap  bm = loadBitmap(context, imgPath);
                if(bm == null)
                    throw new Exception("error!" + imgPath + "read failed!");
                hideKeyDrawable = new BitmapDrawable(bm);
            }
            imgPath = "mmiap/image/vertical/keyboard_button_press.png";
            if (pressedKeyDrawable == null) {
                Bitmap  bm = loadBitmap(context, imgPath);
                if(bm == null)
                    throw new Exception("error!" + imgPath + "read failed!");
                pressedKeyDrawable = new BitmapDrawable(bm);
            }
            imgPath = "mmiap/image/vertical/keyboard_button_hide_press.png";
            if (hidePressedKeyDrawable == null) {
                Bitmap  bm = loadBitmap(context, imgPath);
                if(bm == null)
                    throw new Exception("error!" + imgPath + "read failed!");
                hidePressedKeyDrawable = new BitmapDrawable(bm);
            }
            imgPath = "mmiap/image/vertical/keyboard_button_delete_press.png";
            if (deletePressedKeyDrawable == null) {
                Bitmap  bm = loadBitmap(context, imgPath);
                if(bm == null)
                    throw new Exception("error!" + imgPath + "read failed!");
                deletePressedKeyDrawable = new BitmapDrawable(bm);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Turns a null from ImageCache.loadBitmap into an exception that names the missing path.
     */
    private Bitmap loadBitmap(Context activity, String path) throws Exception {
        Bitmap bm = ImageCache.loadBitmap(activity, path);
        if (bm == null) {
            throw new Exception("error," + path + " is not exist!");
        }
        return bm;
    }

    /**
     * The full layout has three rows of equal height: three digits plus delete, four digits, then
     * three digits plus hide, with 5-pixel gaps between keys.
     */
    private View buildKeypad(Context context) {
        // Zero is a fully transparent ARGB colour, used for the row backgrounds.
        int c0 = 0;      //transparent

        LinearLayout rootLayout = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setLayoutParams(lp);
        rootLayout.setBackgroundDrawable(keyboardBackground);
        rootLayout.setPadding(5, 5, 5, 5);

        List buttonList = new LinkedList();
        Button button = null;
        // All ten digit buttons are first created in order from 0 to 9, then drawn out of the list
        // at random indices to shuffle them.
        for (int i = 0; i < 10; i++) {
            button = new Button(context);
            button.setPadding(1, 1, 1, 1);
            button.setBackgroundDrawable(keyDrawable);
            button.setText(String.valueOf(i));
            button.setTextSize((float) 25);
            button.setOnClickListener(clickListener);
            button.setOnTouchListener(touchListener);
            // Tag 0 tells the listeners this is a digit key whose label is the text to send.
            button.setTag(Integer.valueOf(0));
            buttonList.add(button);
        }

        Random random = new Random();
        LinearLayout row = new LinearLayout(context);
        // A height of 0 with weight 1 splits the keypad's height evenly among the rows.
        lp = new LayoutParams(LayoutParams.FILL_PARENT, 0, 1.0f);
        row.setLayoutParams(lp);
        row.setBackgroundColor(c0);
        {
            int r = 0;
            for (int i = 0; i < 3; i++) {
                // Each draw picks from the digits still left. After i removals the list holds 10 -
                // i buttons, so nextInt(10 - i) is always a valid index; for example, at i = 2 it
                // picks one of the remaining 8.
                r = random.nextInt(10 - i);
                button = (Button) buttonList.remove(r);
                // A width of 0 with weight 1 gives every key in a row the same width.
                LayoutParams llp = new LayoutParams(0, LayoutParams.FILL_PARENT, 1.0f);
                llp.rightMargin = 5;
                llp.bottomMargin = 5;
                button.setLayoutParams(llp);
                row.addView(button);
            }
            // The delete key has no text and is identified by tag 1. It is the only key given a
            // long-click listener, which sends clear instead of a single delete.
            button = new Button(context);
            lp = new LayoutParams(0, LayoutParams.FILL_PARENT, 1.0f);
            lp.bottomMargin = 5;
            button.setLayoutParams(lp);
            button.setBackgroundDrawable(deleteKeyDrawable);
            button.setTag(Integer.valueOf(1));
            button.setOnTouchListener(touchListener);
            button.setOnLongClickListener(longClickListener);
            button.setOnClickListener(clickListener);
            row.addView(button);
        }
        rootLayout.addView(row);


        row = new LinearLayout(context);
        lp = new LayoutParams(LayoutParams.FILL_PARENT, 0, 1.0f);
        row.setLayoutParams(lp);
        row.setBackgroundColor(c0);
        {
            int r = 0;
            // The loop index continues from 3 so that the bound keeps matching the shrinking list:
            // i from 3 to 6 draws from 7, 6, 5 and 4 remaining buttons.
            for (int i = 3; i < 7; i++) {
                r = random.nextInt(10 - i);
                button = (Button) buttonList.remove(r);
                LayoutParams llp = new LayoutParams(0, LayoutParams.FILL_PARENT, 1.0f);
                // The last key of this row gets no right margin because no key follows it.
                if (i != 6)
                    llp.rightMargin = 5;
                llp.bottomMargin = 5;
                button.setLayoutParams(llp);
                row.addView(button);
            }
        }
        rootLayout.addView(row);

        row = new LinearLayout(context);
        lp = new LayoutParams(LayoutParams.FILL_PARENT, 0, 1.0f);
        row.setLayoutParams(lp);
        row.setBackgroundColor(c0);
        {
            int r;
            for (int i = 7; i < 10; i++) {
                // The final three draws use bounds of 3, 2 and 1, which empties the list.
                r = random.nextInt(10 - i);
                button = (Button) buttonList.remove(r);
                LayoutParams llp = new LayoutParams(0, LayoutParams.FILL_PARENT, 1.0f);
                llp.rightMargin = 5;
                llp.bottomMargin = 5;
                button.setLayoutParams(llp);
                row.addView(button);
            }
            // The hide key, with tag 2, closes the popup on click and has no long-click handler.
            button = new Button(context);
            lp = new LayoutParams(0, LayoutParams.FILL_PARENT, 1.0f);
            lp.bottomMargin = 5;
            button.setLayoutParams(lp);
            button.setBackgroundDrawable(hideKeyDrawable);
            button.setTag(Integer.valueOf(2));
            button.setOnTouchListener(touchListener);
            button.setOnClickListener(clickListener);
            row.addView(button);
        }
        rootLayout.addView(row);

        return rootLayout;

    }

    /**
     * The compact layout has two rows of five shuffled digits each, followed by delete in the
     * first row and hide in the second.
     */
    private View buildCompactKeypad(Context context) throws Exception {

        LinearLayout rootLayout = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setLayoutParams(lp);
        rootLayout.setBackgroundDrawable(keyboardBackground);

        rootLayout.setPadding(5, 5, 5, 5);

        // Unlike the full layout, each digit gets its own BitmapDrawable over one freshly loaded
        // bitmap instead of the shared keyDrawable. If the image is missing, loadBitmap throws out
        // of show().
        Bitmap keyBitmap = loadBitmap(context, "mmiap/image/vertical/keyboard_button.png");

        List buttonList = new LinkedList();
        Button button = null;
        for (int i = 0; i < 10; i++) {
            button = new Button(context);
            button.setPadding(1, 1, 1, 1);
            if (keyBitmap != null)
                button.setBackgroundDrawable(new BitmapDrawable(keyBitmap));
            button.setText(String.valueOf(i));
            button.setTextSize((float) 25);
            button.setOnClickListener(clickListener);
            button.setOnTouchListener(touchListener);
            button.setTag(Integer.valueOf(0));
            buttonList.add(button);
        }

        Random random = new Random();
        LinearLayout row = new LinearLayout(context);
        lp = new LayoutParams(LayoutParams.FILL_PARENT, 0, 1.0f);
        row.setLayoutParams(lp);
        row.setBackgroundColor(Color.TRANSPARENT);
        {
            int r = 0;
            // This uses the same shrinking-list draw as buildKeypad: five picks with bounds from
            // 10 down to 6 fill the first row.
            for (int i = 0; i < 5; i++) {
                r = random.nextInt(10 - i);
                button = (Button) buttonList.remove(r);
                LayoutParams llp = new LayoutParams(0, LayoutParams.FILL_PARENT, 1.0f);
                llp.rightMargin = 5;
                llp.bottomMargin = 5;
                button.setLayoutParams(llp);
                row.addView(button);
            }
            button = new Button(context);
            lp = new LayoutParams(0, LayoutParams.FILL_PARENT, 1.0f);
            lp.bottomMargin = 5;
            button.setLayoutParams(lp);
            button.setBackgroundDrawable(deleteKeyDrawable);
            button.setTag(Integer.valueOf(1));
            button.setOnLongClickListener(longClickListener);
            button.setOnTouchListener(touchListener);
            button.setOnClickListener(clickListener);
            row.addView(button);

        }
        rootLayout.addView(row);


        row = new LinearLayout(context);
        lp = new LayoutParams(LayoutParams.FILL_PARENT, 0, 1.0f);
        row.setLayoutParams(lp);
        row.setBackgroundColor(Color.TRANSPARENT);
        {
            int r = 0;
            // Bounds from 5 down to 1 take the last five digits for the second row.
            for (int i = 5; i < 10; i++) {
                r = random.nextInt(10 - i);
                button = (Button) buttonList.remove(r);
                LayoutParams llp = new LayoutParams(0, LayoutParams.FILL_PARENT, 1.0f);
                llp.rightMargin = 5;
                llp.bottomMargin = 5;
                button.setLayoutParams(llp);
                row.addView(button);
            }
            button = new Button(context);
            lp = new LayoutParams(0, LayoutParams.FILL_PARENT, 1.0f);
            lp.bottomMargin = 5;
            button.setLayoutParams(lp);
            button.setBackgroundDrawable(hideKeyDrawable);
            button.setTag(Integer.valueOf(2));
            button.setOnTouchListener(touchListener);
            button.setOnClickListener(clickListener);
            row.addView(button);
        }
        rootLayout.addView(row);

        return rootLayout;
    }

    /**
     * Sets anchorView and creates popup, both of which the hide key reads.
     */
    public final void show(View activity) throws Exception {
        this.anchorView = activity;

        // ImageCache.debugMode decides the layout here, replacing the constructor's argument:
        // false gives the full keypad and true gives the compact one.
        vertical = !ImageCache.debugMode; ///vertical如果不是true 就生成compact样式的键盘
        if (popup == null) {
            // The popup's width fills the parent and its height is ImageCache.reserved. The layout
            // is chosen only when the popup is first created, so a later change to debugMode does
            // not rebuild it.
            popup = new PopupWindow(vertical ? buildKeypad(context) : buildCompactKeypad(context), LayoutParams.FILL_PARENT, ImageCache.reserved);
        }

        // Calls made while the popup is already open do nothing; otherwise the popup opens at the
        // bottom of the anchor's window with no offset.
        if (!popup.isShowing())
            popup.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

}
