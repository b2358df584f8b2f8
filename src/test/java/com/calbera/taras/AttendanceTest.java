package com.calbera.taras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calbera.taras.fragment.attendanceModule.FAttDailyAdjustment;
import com.calbera.taras.fragment.attendanceModule.FAttWeeklyHours;
import com.calbera.taras.fragment.attendanceModule.FAttWeeklyHoursData;
import com.calbera.taras.fragment.attendanceModule.FAtteDailyHours;
import com.calbera.taras.fragment.attendanceModule.FAtteDetailViewPager;
import com.calbera.taras.fragment.attendanceModule.FAttendance;
import com.calbera.taras.fragment.attendanceModule.FBranchHours;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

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
                View target = row.findViewById(R.id.ripple);
                (target != null ? target : row.findViewById(R.id.lilMain)).performClick();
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

    /** Log-in, drawer "Attendance", the previous week, London Central: the tabbed details. */
    private Fragment londonLastWeek() {
        home("1001", "manager", "manager123", "1234");
        FBranchHours branches = page(drawer("Attendance"), FBranchHours.class);
        tap(branches, R.id.img_prev);
        row(branches, R.id.revBranchWeeklyHours, "London Central");
        return activity.getFragmentManager().findFragmentById(R.id.f_data);
    }

    static String label(int daysFromToday) {
        return LocalDate.now().plusDays(daysFromToday).format(DateTimeFormatter.ofPattern("d MMM yyyy", Locale.getDefault()));
    }

    @Test
    public void dailyHoursPerEmployee() {
        Fragment details = londonLastWeek();
        assertTrue(details instanceof FAtteDetailViewPager);
        FAtteDailyHours daily = page(details, FAtteDailyHours.class);
        List<String> today = texts(daily.getView());
        assertTrue(today.toString(), today.containsAll(List.of(label(0), "Carol Staff", "E003", "Dan Manager", "00:00")));

        tap(daily, R.id.img_prev);
        List<String> yesterday = texts(daily.getView());
        assertTrue(yesterday.toString(), yesterday.containsAll(List.of(label(-1), "Carol Staff", "08:00")));
    }

    @Test
    public void weeklyHoursPerEmployeeAndOneWeek() {
        FAttWeeklyHours weekly = page(londonLastWeek(), FAttWeeklyHours.class);
        List<String> week = texts(weekly.getView());
        assertTrue(week.toString(), week.containsAll(List.of("Carol Staff", "48:00", "Dan Manager", "24:00", "Alice Admin")));

        row(weekly, R.id.revDailyHours, "Carol Staff");
        Fragment one = activity.getFragmentManager().findFragmentById(R.id.f_data);
        assertTrue(one instanceof FAttWeeklyHoursData);
        List<String> days = texts(one.getView());
        assertTrue(days.toString(), days.containsAll(List.of("Carol Staff", "E003", "48:00", "08:00")));
        assertEquals(7, ((RecyclerView) one.getView().findViewById(R.id.revWeeklyHoursData)).getAdapter().getItemCount());
    }
}
