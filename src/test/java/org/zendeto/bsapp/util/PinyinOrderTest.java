package org.zendeto.bsapp.util;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.zendeto.bsapp.ui.adapter.item.PrivateMsgItem;
import org.zendeto.bsapp.ui.module.message.presenter.PrivateMsgPresenter;

/**
 * The contact order of the private message list: PrivateMsgPresenter.orderByPinyin gives each followed
 * user the first letter of the name's pinyin ("#" when it is no letter), sorts with PinyinMsgComparator
 * ("#" first, then A-Z, within a letter by the full pinyin) and numbers the letter groups from
 * ID_MY_FOLLOW_FIRST_TITLE, so each group must come out in one piece.
 */
@RunWith(RobolectricTestRunner.class)
public class PinyinOrderTest {

    @Test
    public void followsAreGroupedByPinyinLetter() {
        List<PrivateMsgItem> items = new ArrayList<>();
        for (String name : new String[]{"张三", "Bob", "李四", "123", "阿明", "白云", null, "李白"}) {
            PrivateMsgItem item = new PrivateMsgItem();
            item.setName(name);
            items.add(item);
        }

        new PrivateMsgPresenter(null).orderByPinyin(items);

        List<String> names = new ArrayList<>();
        List<String> heads = new ArrayList<>();
        List<Long> ids = new ArrayList<>();
        for (PrivateMsgItem item : items) {
            names.add(item.getName());
            heads.add(item.getSecondHead());
            ids.add(item.getHeadId());
        }
        assertEquals(Arrays.asList(null, "123", "阿明", "白云", "Bob", "李白", "李四", "张三"), names);
        assertEquals(Arrays.asList("#", "#", "A", "B", "B", "L", "L", "Z"), heads);
        assertEquals(Arrays.asList(3L, 3L, 4L, 5L, 5L, 6L, 6L, 7L), ids);
    }
}
