/*
 * Exercises storage end to end on a Robolectric database. Rows are written with store and read
 * back with today, through the delete interactor, through the this-week and last-week grouped
 * stats interactors, and through the drawer action that puts fake data. setUp builds the
 * repositories over new DatabaseHelper instances on the application context. Interactor results
 * arrive in callbacks that put them into AtomicReferences, which the test reads through await
 * before asserting. The ids and totals helpers turn results into sorted strings so that assertions
 * do not depend on row order.
 */
package com.lantano.water.data;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import com.lantano.water.data.database.DatabaseHelper;
import com.lantano.water.data.interactors.DeleteWaterDayInteractor;
import com.lantano.water.data.interactors.GetWaterStatsLastWeekGroupedInteractor;
import com.lantano.water.data.interactors.GetWaterStatsThisWeekGroupedInteractor;
import com.lantano.water.data.interactors.base.DeleteWaterDay;
import com.lantano.water.data.interactors.base.GetWaterStatsLastWeekGrouped;
import com.lantano.water.data.interactors.base.GetWaterStatsThisWeekGrouped;
import com.lantano.water.data.models.WaterDayDto;
import com.lantano.water.data.models.WaterStatsDto;
import com.lantano.water.data.models.mappers.WaterDayDtoToWaterDayMapper;
import com.lantano.water.data.repository.WaterDaysRepository;
import com.lantano.water.data.repository.WaterStatsRepository;
import com.lantano.water.data.repository.base.Repository;
import com.lantano.water.data.repository.datasources.bdd.BddWaterDaysDataSource;
import com.lantano.water.data.repository.datasources.bdd.BddWaterStatsDataSource;
import com.lantano.water.data.repository.specifications.GetWaterDaysBetweenDatesSpecification;
import com.lantano.water.data.threads.ThreadInteractorExecutor;
import com.lantano.water.data.threads.UIThreadExecutor;
import com.lantano.water.presentation.models.app.WaterDay;
import com.lantano.water.presentation.models.app.WaterStats;
import com.lantano.water.presentation.models.drawer.DrawerItemActionPutFakeData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicReference;

import static com.lantano.water.StoredGlasses.await;
import static com.lantano.water.StoredGlasses.store;
import static com.lantano.water.StoredGlasses.today;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Storage jobs run through the interactors as the presenters build them, on a fresh database.
 */
@RunWith(RobolectricTestRunner.class)
public class WaterStorageTest {

    private static final LocalDate TODAY = LocalDate.now();
    /**
     * The Monday of the current ISO week, which is TODAY itself when the test runs on a Monday;
     * the week tests place rows relative to it.
     */
    private static final LocalDate MONDAY = TODAY.with(DayOfWeek.MONDAY);

    private Repository<WaterDayDto> daysRepository;
    private Repository<WaterStatsDto> statsRepository;

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The days and stats repositories wrap separate data sources, each with its own helper
        // over the same context.
        daysRepository = new WaterDaysRepository(new BddWaterDaysDataSource(new DatabaseHelper(context)));
        statsRepository = new WaterStatsRepository(new BddWaterStatsDataSource(new DatabaseHelper(context)));
    }

    @Test
    public void addedGlassComesBackInTodaysList() {
        // A model id with a quote checks that such values survive the round trip, and the row
        // dated yesterday must be left out of today's list.
        store(context, new WaterDay("it's-1", TODAY.toString(), 330, "1700000000000"));
        store(context, new WaterDay("yesterday", TODAY.minusDays(1).toString(), 500, "1600000000000"));

        List<WaterDay> today = today(context);
        assertTrue(today instanceof ArrayList);
        assertEquals(1, today.size());
        WaterDay glass = today.get(0);
        assertEquals("it's-1", glass.getModelId());
        assertEquals(TODAY.toString(), glass.getDate());
        assertEquals(330, glass.getQuantity());
        assertEquals("1700000000000", glass.getWhen());
    }

    @Test
    public void deletedGlassIsGoneAndAddingItAgainRestoresIt() {
        WaterDay quoted = new WaterDay("o'clock", TODAY.toString(), 250, "1700000000001");
        store(context, quoted);
        store(context, new WaterDay("other", TODAY.toString(), 125, "1700000000002"));

        final AtomicReference<Boolean> removed = new AtomicReference<>();
        // The UI model is turned into its DTO with inverseMap, the form the interactor takes;
        // onFailure leaves removed unset.
        new DeleteWaterDayInteractor(daysRepository, new ThreadInteractorExecutor(), new UIThreadExecutor())
                .execute(new WaterDayDtoToWaterDayMapper().inverseMap(quoted), new DeleteWaterDay.Callback() {
                    @Override
                    public void onFinish(boolean isRemoved) {
                        removed.set(isRemoved);
                    }

                    @Override
                    public void onFailure(@NonNull Exception e) {
                    }
                });
        // Only the quoted row goes. ids sorts the model ids, so the expected strings do not depend
        // on list order.
        assertTrue(await(removed));
        assertEquals("[other]", ids(today(context)));

        // Storing the same WaterDay again after its delete brings it back alongside the other row.
        store(context, quoted);
        assertEquals("[o'clock, other]", ids(today(context)));
    }

    @Test
    public void weekTotalsComeBackGroupedByDay() {
        LocalDate sunday = MONDAY.plusDays(6);
        LocalDate lastMonday = MONDAY.minusWeeks(1);
        LocalDate lastSunday = MONDAY.minusDays(1);
        // Worked totals: this Monday holds a and b, 250 + 330 = 580; this Sunday holds c, 500;
        // last Monday holds d, 125; last Sunday holds e' and f, 250 + 250 = 500.
        store(context, new WaterDay("a", MONDAY.toString(), 250, "1"));
        store(context, new WaterDay("b", MONDAY.toString(), 330, "2"));
        store(context, new WaterDay("c", sunday.toString(), 500, "3"));
        store(context, new WaterDay("d", lastMonday.toString(), 125, "4"));
        store(context, new WaterDay("e'", lastSunday.toString(), 250, "5"));
        store(context, new WaterDay("f", lastSunday.toString(), 250, "6"));
        // g falls on the Sunday before last week's Monday and h on next week's Monday, so neither
        // shows up in either week's totals.
        store(context, new WaterDay("g", lastMonday.minusDays(1).toString(), 500, "7"));
        store(context, new WaterDay("h", sunday.plusDays(1).toString(), 500, "8"));

        final AtomicReference<List<WaterStats>> thisWeek = new AtomicReference<>();
        // Both jobs are started before either result is read, and each callback only stores the
        // list it receives.
        new GetWaterStatsThisWeekGroupedInteractor(statsRepository, new ThreadInteractorExecutor(), new UIThreadExecutor())
                .execute(new GetWaterStatsThisWeekGrouped.Callback() {
                    @Override
                    public void onFinish(@NonNull List<WaterStats> waterStatses) {
                        thisWeek.set(waterStatses);
                    }

                    @Override
                    public void onFailure(@NonNull Exception e) {
                    }
                });
        final AtomicReference<List<WaterStats>> lastWeek = new AtomicReference<>();
        new GetWaterStatsLastWeekGroupedInteractor(statsRepository, new ThreadInteractorExecutor(), new UIThreadExecutor())
                .execute(new GetWaterStatsLastWeekGrouped.Callback() {
                    @Override
                    public void onFinish(@NonNull List<WaterStats> waterStatses) {
                        lastWeek.set(waterStatses);
                    }

                    @Override
                    public void onFailure(@NonNull Exception e) {
                    }
                });

        // totals returns a TreeMap, so its toString lists days in ISO string order, which is date
        // order, with Monday before Sunday.
        assertEquals("{" + MONDAY + "=580, " + sunday + "=500}", totals(await(thisWeek)).toString());
        assertEquals("{" + lastMonday + "=125, " + lastSunday + "=500}", totals(await(lastWeek)).toString());
    }

    @Test
    public void putFakeDataFillsMondayToSundayWith250Rows() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
        // Position 0 is passed to the drawer action, and the activity here is a bare
        // AppCompatActivity, not the app's main screen.
        new DrawerItemActionPutFakeData(0).execute(activity);
        today(context); // queued behind the inserts on the one worker, so they are done once it answers

        // The bounds 0000-00-00 and 9999-99-99 sort below and above every yyyy-MM-dd string, so
        // this query returns all stored rows.
        GetWaterDaysBetweenDatesSpecification<Object> all = new GetWaterDaysBetweenDatesSpecification<>();
        all.setAdditionalParams("0000-00-00", "9999-99-99");
        // The TreeMap keys the per-day counts by date string, so iteration runs from the earliest
        // day forward.
        Map<String, Integer> glassesPerDay = new TreeMap<>();
        for (WaterDayDto row : daysRepository.query(all)) {
            assertEquals(250, row.getQuantity());
            Integer count = glassesPerDay.get(row.getDate());
            glassesPerDay.put(row.getDate(), count == null ? 1 : count + 1);
        }
        assertEquals(7, glassesPerDay.size());
        // The first key must be this week's Monday. The seven keys must then be consecutive days,
        // each with the same count.
        LocalDate day = LocalDate.parse(glassesPerDay.keySet().iterator().next());
        assertEquals(MONDAY, day);
        int perDay = glassesPerDay.get(day.toString());
        assertTrue(perDay >= 3 && perDay <= 9);
        // day advances one step per entry, so a gap or a repeat in the dates fails on the key
        // check.
        for (Map.Entry<String, Integer> entry : glassesPerDay.entrySet()) {
            assertEquals(day.toString(), entry.getKey());
            assertEquals(perDay, (int) entry.getValue());
            day = day.plusDays(1);
        }
    }

    /**
     * Builds a sorted set of model ids from the TreeMap's keys; a duplicated id shows once, and
     * the values are ignored.
     */
    private static String ids(List<WaterDay> waterDays) {
        Map<String, Integer> sorted = new TreeMap<>();
        for (WaterDay waterDay : waterDays) {
            sorted.put(waterDay.getModelId(), 0);
        }
        return sorted.keySet().toString();
    }

    /**
     * Maps each grouped row's date to its quantity after asserting that grouped rows use their
     * date as model id. A repeated date would keep only the last quantity.
     */
    private static Map<String, Integer> totals(List<WaterStats> waterStatses) {
        Map<String, Integer> totals = new TreeMap<>();
        for (WaterStats waterStats : waterStatses) {
            assertEquals(waterStats.getDate(), waterStats.getModelId());
            totals.put(waterStats.getDate(), waterStats.getQuantity());
        }
        return totals;
    }
}
