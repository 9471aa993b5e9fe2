/*
 * Static test helpers. store and today each build an interactor over a repository on a new
 * DatabaseHelper for the given context, then execute it. The callback's answer is put in an
 * AtomicReference. await and waitFor idle the main looper and sleep briefly until that reference
 * is set, or fail after five seconds of wall-clock time.
 */
package com.lantano.water;

import android.content.Context;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.lantano.water.data.database.DatabaseHelper;
import com.lantano.water.data.interactors.AddOrUpdateWaterDayInteractor;
import com.lantano.water.data.interactors.GetWaterDaysTodayInteractor;
import com.lantano.water.data.interactors.base.AddOrUpdateWaterDay;
import com.lantano.water.data.interactors.base.GetWaterDaysToday;
import com.lantano.water.data.models.WaterDayDto;
import com.lantano.water.data.models.mappers.WaterDayDtoToWaterDayMapper;
import com.lantano.water.data.repository.WaterDaysRepository;
import com.lantano.water.data.repository.base.Repository;
import com.lantano.water.data.repository.datasources.bdd.BddWaterDaysDataSource;
import com.lantano.water.data.threads.ThreadInteractorExecutor;
import com.lantano.water.data.threads.UIThreadExecutor;
import com.lantano.water.presentation.models.app.WaterDay;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tests' helper: glasses stored and read back through the interactors as the presenters build
 * them, waiting on the main looper for the background worker's answer.
 */
public final class StoredGlasses {

    /**
     * Only static helpers; never instantiated.
     */
    private StoredGlasses() {
    }

    public static void store(Context context, WaterDay... waterDays) {
        for (WaterDay waterDay : waterDays) {
            // Stays null until onFinish runs, which is what await waits for.
            final AtomicReference<Boolean> added = new AtomicReference<>();
            // The WaterDay is turned into its Dto with the same mapper's inverseMap before being
            // stored.
            new AddOrUpdateWaterDayInteractor(days(context), new ThreadInteractorExecutor(), new UIThreadExecutor())
                    .execute(new WaterDayDtoToWaterDayMapper().inverseMap(waterDay), new AddOrUpdateWaterDay.Callback() {
                        @Override
                        public void onFinish(boolean isAdded) {
                            added.set(isAdded);
                        }

                        // A failure leaves the reference null, so the caller fails on the timeout,
                        // not on the exception.
                        @Override
                        public void onFailure(@NonNull Exception e) {
                        }
                    });
            // The answer must be true; false fails here just as no answer does.
            assertTrue(await(added));
        }
    }

    public static List<WaterDay> today(Context context) {
        final AtomicReference<List<WaterDay>> result = new AtomicReference<>();
        new GetWaterDaysTodayInteractor(days(context), new ThreadInteractorExecutor(), new UIThreadExecutor())
                .execute(new GetWaterDaysToday.Callback() {
                    @Override
                    public void onFinish(@NonNull List<WaterDay> waterDays) {
                        result.set(waterDays);
                    }

                    @Override
                    public void onFailure(@NonNull Exception e) {
                    }
                });
        // A failure here also ends in the timeout assertion rather than returning.
        return await(result);
    }

    /** Waits, within five seconds, for a callback to deliver its result. */
    public static <T> T await(AtomicReference<T> result) {
        // A callback that hands back null counts as no answer.
        waitFor(() -> result.get() != null);
        return result.get();
    }

    /** Idles the main looper until the condition holds, within five seconds. */
    public static void waitFor(BooleanSupplier condition) {
        // Wall-clock deadline, not looper time.
        long deadline = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // Runs the callbacks the worker has posted to the main looper so far.
            shadowOf(Looper.getMainLooper()).idle();
            // Skips the sleep once idling has delivered the result.
            if (!condition.getAsBoolean()) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    // An interrupt becomes a test failure.
                    throw new AssertionError(e);
                }
            }
        }
        // Reached on success or at the deadline; fails in the second case.
        assertTrue(condition.getAsBoolean());
    }

    private static Repository<WaterDayDto> days(Context context) {
        return new WaterDaysRepository(new BddWaterDaysDataSource(new DatabaseHelper(context)));
    }
}
