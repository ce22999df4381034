/*
 * Keeps the state for one selectable invite card: two int resource ids, an int tag, a checked
 * flag, the PromotePoster it belongs to, and three ConstraintLayout layout parameter objects for
 * the cover, code and avatar. Every value is set and read through plain accessors with no checks.
 * The layout parameter objects are stored and returned as the same references, so changing one
 * after it was read changes it for this card too. Unlike several sibling items, this class is not
 * Serializable.
 */
package org.zendeto.bsapp.ui.adapter.item;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.zendeto.bsapp.entity.exercise.DynamicInviteCardEntity;

public class InviteCardItem {

    /**
     * Both resource ids default to 0 until set, and nothing here checks that they refer to real
     * resources.
     */
    private int smallResId;
    private int bigResId;

    private int tag;

    /**
     * Defaults to false, so a new card starts unchecked until setCheck(true) is called.
     */
    private boolean isCheck;

    private DynamicInviteCardEntity.PromotePoster poster;

    /**
     * Each of the three is null until its setter runs, so code that reads them must handle null
     * for cards that were never given layout parameters.
     */
    private ConstraintLayout.LayoutParams coverParams;
    private ConstraintLayout.LayoutParams codeParams;
    private ConstraintLayout.LayoutParams avatarParams;

    public ConstraintLayout.LayoutParams getAvatarParams() {
        return avatarParams;
    }

    public void setAvatarParams(ConstraintLayout.LayoutParams avatarParams) {
        this.avatarParams = avatarParams;
    }

    public ConstraintLayout.LayoutParams getCodeParams() {
        return codeParams;
    }

    public void setCodeParams(ConstraintLayout.LayoutParams codeParams) {
        this.codeParams = codeParams;
    }

    public ConstraintLayout.LayoutParams getCoverParams() {
        return coverParams;
    }

    public void setCoverParams(ConstraintLayout.LayoutParams coverParams) {
        this.coverParams = coverParams;
    }

    public DynamicInviteCardEntity.PromotePoster getPoster() {
        return poster;
    }

    public void setPoster(DynamicInviteCardEntity.PromotePoster poster) {
        this.poster = poster;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getSmallResId() {
        return smallResId;
    }

    public void setSmallResId(int smallResId) {
        this.smallResId = smallResId;
    }

    public int getBigResId() {
        return bigResId;
    }

    public void setBigResId(int bigResId) {
        this.bigResId = bigResId;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
