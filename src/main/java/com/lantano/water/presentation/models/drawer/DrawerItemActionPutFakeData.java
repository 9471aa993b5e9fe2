/*
 * Drawer command that fills the database with a generated week of water records, from Monday to
 * Sunday of the current week. It builds its own datasource, repository and interactor from the
 * application context. It then queues one add-or-update per record.
 */
package com.lantano.water.presentation.models.drawer;

import android.support.v7.app.AppCompatActivity;

import com.lantano.water.commons.utils.DateUtils;
import com.lantano.water.data.core.CoreUtils;
import com.lantano.water.data.database.DatabaseHelper;
import com.lantano.water.data.interactors.AddOrUpdateWaterDayInteractor;
import com.lantano.water.data.models.WaterDayDto;
import com.lantano.water.data.models.mappers.WaterDayDtoToWaterDayMapper;
import com.lantano.water.data.repository.WaterDaysRepository;
import com.lantano.water.data.repository.base.Repository;
import com.lantano.water.data.repository.datasources.DataSource;
import com.lantano.water.data.repository.datasources.bdd.BddWaterDaysDataSource;
import com.lantano.water.data.threads.ThreadInteractorExecutor;
import com.lantano.water.data.threads.UIThreadExecutor;
import com.lantano.water.presentation.models.app.Model;
import com.lantano.water.presentation.models.app.WaterDay;

import java.util.Calendar;
import java.util.Random;

public class DrawerItemActionPutFakeData extends DrawerItemAction {

    public DrawerItemActionPutFakeData(int drawerPosition) {
        super(drawerPosition);
    }

    public void execute(AppCompatActivity appCompatActivity) {
        DataSource<WaterDayDto> datasource = new BddWaterDaysDataSource(new DatabaseHelper(appCompatActivity.getApplicationContext()));
        Repository<WaterDayDto> repository = new WaterDaysRepository(datasource);

        // Work runs through a ThreadInteractorExecutor, with a UIThreadExecutor for results. Each
        // call below passes null as the second argument, so this method keeps no handle on the
        // outcome of the saves.
        AddOrUpdateWaterDayInteractor addOrUpdateWaterDayInteractor = new AddOrUpdateWaterDayInteractor(repository, new ThreadInteractorExecutor(), new UIThreadExecutor());

        Calendar calendar = Calendar.getInstance();
        // DAY_OF_WEEK counts Sunday as 1 and Monday as 2, so this moves to Monday; Wednesday (4)
        // goes back 2 days and Sunday, the week's last day, 6.
        calendar.add(Calendar.DAY_OF_YEAR, -((calendar.get(Calendar.DAY_OF_WEEK)+5)%7));

        // Gives between 3 and 9 records a day, since nextInt(7) yields 0 to 6. The count is drawn
        // once and used for every day.
        int waterSaves = new Random().nextInt(7) + 3;

        for (int i = 0; i < 7; i++) {

            for (int j = 0; j < waterSaves; j++) {

                // All records of one day share that day's short SQL date, QUANTITY_250 and the
                // same millis timestamp string; only the id differs.
                WaterDay waterDayToAdd = new WaterDay(Model.createUniqueModelId(), DateUtils.formatDateToSQLShort(calendar.getTimeInMillis()), CoreUtils.QUANTITY_250, String.valueOf(calendar.getTimeInMillis()));

                // Converts the app model into its DTO before handing it to the interactor.
                addOrUpdateWaterDayInteractor.execute(new WaterDayDtoToWaterDayMapper().inverseMap(waterDayToAdd), null);
            }

            // Advances to the next day, so the seven passes run from Monday and end on Sunday.
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
    }
}
