/*
 * Sets the backgrounds of a PurchaseDialog's phone and code fields when a view's focus changes,
 * choosing the pair of drawables by the id of the view that changed. Only the id decides; the
 * hasFocus flag is not read, so gaining and losing focus give the same result.
 */
package unnamed;

import android.view.View;

final class FocusBackgroundListener implements View.OnFocusChangeListener {

    final PurchaseDialog owner;
    FocusBackgroundListener(PurchaseDialog aOwner) {
        owner = aOwner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // Ids 0 and 1 mark both fields active, 2 keeps only the code field active, 3 keeps only
        // the phone field active; any other id leaves both untouched.
        int action = v.getId();

        switch (action) {
            case 0:
                // Either field may not exist yet, so each is checked for null before its
                // background is set.
                if (owner.phoneEdit != null) {
                    owner.phoneEdit.setBackgroundDrawable(
                            owner.editActiveBackground);
                }
                if (owner.codeEdit != null) {
                    owner.codeEdit.setBackgroundDrawable(
                            owner.editActiveBackground);
                }
                break;
            case 1:
                if (owner.phoneEdit != null) {
                    owner.phoneEdit.setBackgroundDrawable(
                            owner.editActiveBackground);
                }
                if (owner.codeEdit != null) {
                    owner.codeEdit.setBackgroundDrawable(
                            owner.editActiveBackground);
                }
                break;
            case 2:
                if (owner.phoneEdit != null) {
                    owner.phoneEdit.setBackgroundDrawable(owner.editBackground);
                }
                if (owner.codeEdit != null) {
                    owner.codeEdit.setBackgroundDrawable(
                            owner.editActiveBackground);
                }
                break;
            case 3:
                if (owner.phoneEdit != null) {
                    owner.phoneEdit.setBackgroundDrawable(
                            owner.editActiveBackground);
                }
                if (owner.codeEdit != null) {
                    owner.codeEdit.setBackgroundDrawable(owner.editBackground);
                }
                break;
            default:
                break;
        }
    }
}
