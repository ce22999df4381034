/*
 * Orders private message items for a contact list by their secondHead letter, forcing "#" first
 * and "@" last. Ties are broken by the full lowercase pinyin of the names, from PinyinUtils.
 */
package org.zendeto.bsapp.util;

import java.util.Comparator;

import org.zendeto.bsapp.ui.adapter.item.PrivateMsgItem;

/**
 * 联系人按拼音首字母（secondHead）排序："#"排最前，"@"排最后，其它按字母顺序；首字母相同的按姓名全拼排序
 */
public class PinyinMsgComparator implements Comparator<PrivateMsgItem> {

    @Override
    public int compare(PrivateMsgItem o1, PrivateMsgItem o2) {
        String head1 = o1.getSecondHead() == null ? "" : o1.getSecondHead();
        String head2 = o2.getSecondHead() == null ? "" : o2.getSecondHead();
        if (!head1.equals(head2)) {
            // Heads "@" and "B" give 1, so "@" sorts after "B". Heads "#" and "A" fall to the next
            // branch and give -1. A null head counts as "", which sorts after "#" but before
            // letters.
            if ("@".equals(head1) || "#".equals(head2)) {
                return 1;
            } else if ("#".equals(head1) || "@".equals(head2)) {
                return -1;
            }
            return head1.compareTo(head2);
        }
        return PinyinUtils.getPingYin(o1.getName()).compareTo(PinyinUtils.getPingYin(o2.getName()));
    }
}
