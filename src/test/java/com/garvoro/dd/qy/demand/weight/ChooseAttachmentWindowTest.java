/*
 * Follows a staff member who opens 通用申请 from the application menu, adds an attachment from the
 * cloud disk and gets it back on the form. The picker is started by hand from the intent the menu
 * launched and browsed down to one file. Its result intent is then handed to the menu with code
 * 1001, after which the form must list the file name.
 */
package com.garvoro.dd.qy.demand.weight;

import static com.garvoro.dd.Screen.click;
import static com.garvoro.dd.Screen.waitFor;
import static com.garvoro.dd.qy.demand.Fixture.opened;
import static com.garvoro.dd.qy.demand.Fixture.shows;
import static com.garvoro.dd.qy.demand.Fixture.start;
import static com.garvoro.dd.qy.demand.Fixture.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.qy.demand.Fixture;
import com.garvoro.dd.qy.demand.activity.DemandChooseAttachment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The attachment source a member picks while filling in an application (通用申请 takes attachments). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ChooseAttachmentWindowTest {
    @Rule public final Backend backend = new Backend();

    @Test
    public void theCloudDiskSourceAttachesAFileFromTheCompanyDisk() {
        Fixture f = new Fixture(backend);
        f.staff(f.company("华电工程"), "13900000002", "李小红", "10", "4");
        f.login("13900000002");
        // The tag extra decides what MenuActivity shows; here it lists the forms, 通用申请 among them.
        MenuActivity menu = start(MenuActivity.class, new Intent().putExtra("tag", "apply_choose"));
        assertTrue(waitFor(() -> shows(menu, "通用申请")));
        tap(menu, "通用申请");
        assertTrue(waitFor(() -> shows(menu, "申请内容")));

        tap(menu, "+ 添加附件");
        tap(menu, "云盘文件");
        // opened(menu) returns the intent the 云盘文件 choice launched, and the class check pins its
        // destination.
        Intent pick = opened(menu);
        assertEquals(DemandChooseAttachment.class.getName(), pick.getComponent().getClassName());
        DemandChooseAttachment disk = start(DemandChooseAttachment.class, pick);
        assertTrue(waitFor(() -> shows(disk, "公司云盘")));
        tap(disk, "公司云盘");
        assertTrue(waitFor(() -> shows(disk, "合同模板")));
        tap(disk, "合同模板");
        assertTrue(waitFor(() -> shows(disk, "施工合同.docx")));
        tap(disk, "施工合同.docx");
        // sureChoose sets the picker's result, which is read with getResultIntent instead of a
        // real return.
        click(disk, R.id.sureChoose);

        // Handing over the picker's own result intent brings whatever extras
        // DemandChooseAttachment wrote to the form unchanged.
        shadowOf(menu).receiveResult(pick, 1001, shadowOf(disk).getResultIntent());
        assertTrue(waitFor(() -> shows(menu, "施工合同.docx")));
    }
}
