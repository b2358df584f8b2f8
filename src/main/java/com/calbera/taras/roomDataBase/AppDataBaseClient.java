package com.calbera.taras.roomDataBase;

import android.arch.persistence.room.Room;
import android.content.Context;

public class AppDataBaseClient {
    private Context context;
    private static AppDataBaseClient appDataBaseClient;
    private static final String DATABASE_NAME = "taras.db";

    //our app database object
    private static AppDataBase appDataBase;

    //Marking constuructor private because we want this class to be singleton
    private AppDataBaseClient(Context context) {
        this.context = context;

        // Destructive fallback drops and recreates Payroll on any version change that has no
        // migration.
        appDataBase = Room.databaseBuilder(context.getApplicationContext(), AppDataBase.class, DATABASE_NAME).allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }

    public static AppDataBaseClient getInstance(Context context) {
        //checking if instance is null
        //creating the instance
        if (appDataBaseClient == null) {
            appDataBaseClient = new AppDataBaseClient(context);
        }
        //returning the instance
        return appDataBaseClient;
    }

    //getAppDatabase will give us reference of appDatabase
    public static AppDataBase getAppDataBase() {

        // Null until getInstance has run at least once.
        return appDataBase;
    }

}
