/*
 * Wires the transport runtime's object graph from an application Context and exposes the
 * SQLiteEventStore and the TransportRuntime. The builder returned by c() takes the Context, checks
 * that it is set, and calls the private constructor, which runs the wiring method d once. That
 * method builds providers in dependency order. Those wrapped in DoubleCheck.provider (executor,
 * backend registry, event store and runtime) create their value once and reuse it; the others are
 * not wrapped and give no such guarantee.
 */
package com.google.android.datatransport.runtime;

import android.content.Context;

import com.google.android.datatransport.runtime.backends.CreationContextFactory_Factory;
import com.google.android.datatransport.runtime.backends.MetadataBackendRegistry_Factory;
import com.google.android.datatransport.runtime.dagger.internal.DoubleCheck;
import com.google.android.datatransport.runtime.dagger.internal.InstanceFactory;
import com.google.android.datatransport.runtime.dagger.internal.Preconditions;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler_Factory;
import com.google.android.datatransport.runtime.scheduling.SchedulingConfigModule_ConfigFactory;
import com.google.android.datatransport.runtime.scheduling.SchedulingModule_WorkSchedulerFactory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader_Factory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer_Factory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_DbNameFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_SchemaVersionFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_StoreConfigFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore_Factory;
import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager_Factory;
import com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory;
import com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

final class d extends k_2 {

  /**
   * Only the nested builder calls this, after it has checked the Context.
   */
  private d(Context applicationContext) {
    d(applicationContext);
  }

  public static k_2.a_2 c() {
    return new b_2();
  }

  private Provider<Executor> a;
  private Provider<Context> b;
  private Provider c;
  private Provider d;
  private Provider e;
  private Provider<SQLiteEventStore> f;
  private Provider<SchedulerConfig> g;
  private Provider<WorkScheduler> h;
  private Provider<DefaultScheduler> i;
  private Provider<Uploader> j;
  private Provider<WorkInitializer> k;
  private Provider<TransportRuntime> l;

  @SuppressWarnings("unchecked")
  private void d(final Context applicationContextInstance) {
    // Each field must be assigned before any factory that takes it, because a factory receives the
    // provider reference when it is created. Placing a consumer above its dependency would pass
    // null.
    this.a =
        DoubleCheck.provider(ExecutionModule_ExecutorFactory.create());

    // Wraps the given Context so every consumer gets that same instance.
    this.b = InstanceFactory.create(applicationContextInstance);

    this.c =
        CreationContextFactory_Factory.create(
            b,
            TimeModule_EventClockFactory.create(),
            TimeModule_UptimeClockFactory.create());

    this.d =
        DoubleCheck.provider(
            MetadataBackendRegistry_Factory.create(
                b, c));

    this.e =
        SchemaManager_Factory.create(
            b,
            EventStoreModule_DbNameFactory.create(),
            EventStoreModule_SchemaVersionFactory.create());

    // One store instance is reused. a(), the work scheduler, the default scheduler, the uploader
    // and the work initializer all draw on it.
    this.f =
        DoubleCheck.provider(
            SQLiteEventStore_Factory.create(
                TimeModule_EventClockFactory.create(),
                TimeModule_UptimeClockFactory.create(),
                EventStoreModule_StoreConfigFactory.create(),
                e));

    this.g =
        SchedulingConfigModule_ConfigFactory.create(TimeModule_EventClockFactory.create());

    // The raw Provider casts pass the same store provider to this and the following factories, in
    // some of them for two parameters.
    this.h =
        SchedulingModule_WorkSchedulerFactory.create(
            b,
            (Provider) f,
            g,
            TimeModule_UptimeClockFactory.create());

    this.i =
        DefaultScheduler_Factory.create(
            a,
            d,
            h,
            (Provider) f,
            (Provider) f);

    this.j =
        Uploader_Factory.create(
            b,
            d,
            (Provider) f,
            h,
            a,
            (Provider) f,
            TimeModule_EventClockFactory.create());

    this.k =
        WorkInitializer_Factory.create(
            a, (Provider) f, h, (Provider) f);

    // The runtime is created once, on the first get(), and takes its scheduler, uploader and work
    // initializer from i, j and k.
    this.l =
        DoubleCheck.provider(
            TransportRuntime_Factory.create(
                TimeModule_EventClockFactory.create(),
                TimeModule_UptimeClockFactory.create(),
                (Provider) i,
                j,
                k));
  }

  @Override
  EventStore a() {
    // Returns the single event store; the first call creates it.
    return f.get();
  }

  @Override
  TransportRuntime b() {
    return l.get();
  }

  private static final class b_2 implements k_2.a_2 {
    private Context a;

    @Override
    public b_2 a(Context context) {
      // A null Context fails here, at the setter, rather than in build().
      a = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public k_2 build() {
      // Fails if a(Context) was never called.
      Preconditions.checkBuilderRequirement(a, Context.class);
      return new d(a);
    }
  }
}
