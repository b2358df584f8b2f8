package com.calbera.taras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calbera.taras.fragment.attendanceModule.FAttendance;
import com.calbera.taras.fragment.attendanceModule.FBranchHours;

import java.util.List;

import org.junit.Test;

/** Attendance jobs J30-J33, driven from the start as a user would, against the server replacement. */
public class AttendanceTest extends AppTest {

    /** The page of the given type inside the tabbed screen. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T page(Fragment pager, Class<T> type) {
        for (Fragment f : pager.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    static void tap(Fragment f, int id) {
        f.getView().findViewById(id).performClick();
        idle();
    }

    /** Taps the list's row that shows the text. */
    static void row(Fragment f, int listId, String text) {
        RecyclerView list = (RecyclerView) f.getView().findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row).contains(text)) {
                row.findViewById(R.id.lilMain).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    @Test
    public void branchWeeklyHours() {
        home("1001", "manager", "manager123", "1234");
        Fragment attendance = drawer("Attendance");
        assertTrue(attendance instanceof FAttendance);
        FBranchHours branches = page(attendance, FBranchHours.class);
        List<String> open = texts(branches.getView());
        assertTrue(open.toString(), open.contains("London Central"));

        tap(branches, R.id.img_prev);
        List<String> week = texts(branches.getView());
        assertTrue(week.toString(), week.containsAll(List.of("London Central", "LON", "72:00", "Leeds North", "LDS", "66:30")));
    }
}
