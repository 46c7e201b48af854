package app.tasks.dao;

import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzaj;
import com.google.android.gms.measurement.internal.zzic;
import com.google.android.gms.measurement.internal.zzje;
import com.google.android.gms.measurement.internal.zznv;
import com.google.android.gms.measurement.internal.zzo;

import java.util.List;
import java.util.concurrent.Callable;

import pf.x_2;

import z4.b0_2;

/**
 * Multipurpose Callable; kind picks the cast of owner and arg, so owner and arg must match the
 * kind or a ClassCastException is thrown.
 */
public final class MeasurementCallable implements Callable {
    public final int kind;
    public final Object owner;
    public final Object arg;

    public MeasurementCallable(int i, Object o1, Object o2) {
        this.kind = i;
        this.owner = o1;
        this.arg = o2;
    }

    public final x_2 writeAll() {
        x_2 unit = x_2.a;

        int kind = this.kind;
        Object arg = this.arg;
        Object dao = this.owner;

        switch (kind) {
            case 0: {
                TaskListDao taskListDao = (TaskListDao) dao;
                b0_2 database = taskListDao.database;
                b0_2 database2 = taskListDao.database;
                database.c();
                try {
                    // The whole list is written in one transaction, so a failure on any element
                    // discards all of them.
                    taskListDao.taskListUpserter.K((List) (List<?>) arg);
                    database.m();
                    return unit;
                } finally {
                    database2.j();
                }
            }
            default: {
                TaskDaoImpl taskDaoImpl = (TaskDaoImpl) dao;
                b0_2 database3 = taskDaoImpl.database;
                b0_2 database4 = taskDaoImpl.database;
                database3.c();
                try {
                    taskDaoImpl.statementPair.K((List) (List<?>) arg);
                    database3.m();
                    return unit;
                } finally {
                    database4.j();
                }
            }
        }
    }

    @Override
    public final Object call() {
        x_2 unit = x_2.a;
        int kind = this.kind;
        Object arg = this.arg;
        Object dao = this.owner;

        switch (kind) {
            case 0: {
                writeAll();
                return unit;
            }

            // Kind 1 falls into writeAll's default branch, which treats owner as a TaskDaoImpl.
            case 1: {
                writeAll();
                return unit;
            }

            case 2: {
                zzic service = (zzic) dao;
                // Q is invoked before the lookup on every analytics path here.
                service.a.Q();
                String appId = ((zzo) arg).zza;
                Bundle bundle = service.a.b(appId);
                return new zzaj(bundle);
            }

            case 3: {
                zzic service = (zzic) dao;
                service.a.Q();
                return service.a.zzf().k0((String) arg);
            }

            default: {
                zznv worker = (zznv) dao;
                zzo metadata = (zzo) arg;
                String instanceId = null;
                // An instance id is returned only when both the stored setting for the app and the
                // consent carried in the metadata allow analytics storage; otherwise it logs and
                // returns null.
                if (worker.B(Preconditions.checkNotNull(metadata.zza)).zzh()) {
                    zzje consent = zzje.zzb(metadata.zzt);
                    if (consent.zzh()) {
                        instanceId = worker.g(metadata).g();
                        return instanceId;
                    }
                }
                worker.zzj().zzp().zza("Analytics storage consent denied. Returning null app instance id");
                return instanceId;
            }
        }
    }
}
