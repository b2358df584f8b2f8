/*
 * Declares the Room database holding the single Payroll entity at schema version 1 and exposes its
 * DAO through an abstract getter.
 */
package com.calbera.taras.roomDataBase;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

import com.calbera.taras.roomDataBase.entity.PayrollData;
import com.calbera.taras.roomDataBase.roominterface.PayrollDataDao;

@Database(entities = {PayrollData.class}, version = 1, exportSchema = false)
public abstract class AppDataBase extends RoomDatabase {

    //abstract  methods
    public abstract PayrollDataDao getPayrollDataDao();


}
