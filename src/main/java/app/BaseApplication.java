/*
 * Base Android application that creates two shared objects lazily, on first use: a dependency
 * graph built with a ProximaModule wrapping this application, and a MonitoringController given the
 * application context and this host. Lifecycle callbacks ask ConnectivityChecks.isServiceProcess
 * which protected hook to run. onCreate runs one of two hooks in every process, while the
 * configuration, low-memory and terminate hooks run only outside the service process. Subclasses
 * override the empty hooks and supply the remaining MonitoringHost methods.
 */
package app;

import android.content.Context;
import android.content.res.Configuration;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import sdk.connectivity.ConnectivityChecks;
import di.component.ProximaComponent;
import di.component.ProximaComponentImpl;
import app.di.component.MonitoringComponent;
import app.di.provider.ProximaModule;
import app.monitoring.command.MonitoringApi;
import app.monitoring.command.MonitoringController;

public abstract class BaseApplication extends androidx.multidex.MultiDexApplication implements MonitoringHost, MonitoringComponent
{

	private final Lazy component;
	private final Lazy graph;

	public BaseApplication()
	{
		// Only the initializers are stored here; each object is made on its first getValue, after
		// construction, when getApplicationContext is usable.
		component = LazyKt.lazy(new MonitoringControllerProvider());
		graph = LazyKt.lazy(new ProximaComponentProvider());
	}

	@Override public Context getContext()
	{
		return getApplicationContext();
	}

	@Override public ProximaComponent getSenderBinding()
	{
		return getGraph();
	}

	public void startScanning()
	{
		getComponent().stopMonitoring();
	}

	public void stopScanning()
	{
		getComponent().startMonitoring();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		// The hook runs after the framework handling and never in the service process.
		super.onConfigurationChanged(newConfig);
		if (!ConnectivityChecks.isServiceProcess(this))
		{
			onMonitoringConfigChanged(newConfig);
		}
	}

	protected void onMonitoringConfigChanged(Configuration newConfig)
	{
		//Nothing to do
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		// Exactly one of the two creation hooks runs per process start.
		if (ConnectivityChecks.isServiceProcess(this))
		{
			onCreateMonitoringEnabled();
		} else
		{
			onCreateMonitoringDisabled();
		}
	}

	protected void onCreateMonitoringEnabled()
	{
		//Do nothing
	}

	protected void onCreateMonitoringDisabled()
	{
		//Do nothing
	}

	@Override
	public void onLowMemory()
	{
		super.onLowMemory();
		if (!ConnectivityChecks.isServiceProcess(this))
		{
			onMonitoringLowMemory();
		}
	}

	protected void onMonitoringLowMemory()
	{
		//Nothing to do here
	}

	@Override
	public void onTerminate()
	{
		super.onTerminate();
		if (!ConnectivityChecks.isServiceProcess(this))
		{
			onMonitoringTerminate();
		}
	}

	protected void onMonitoringTerminate()
	{
		//Nothing to do here
	}

	private ProximaComponent getGraph()
	{
		// The first call runs ProximaComponentProvider; later calls return the same graph.
		return (ProximaComponent) graph.getValue();
	}

	public final MonitoringApi getComponent()
	{
		return (MonitoringApi) component.getValue();
	}

	private class ProximaComponentProvider extends Lambda<ProximaComponent> implements Function0<ProximaComponent>
	{
		ProximaComponentProvider()
		{
			// Arity 0 matches the no-argument invoke of Function0.
			super(0);
		}

		@Override public ProximaComponent invoke()
		{
			ProximaComponentImpl.ComponentBuilder builder = ProximaComponentImpl.builder();
			builder.setModule(new ProximaModule(BaseApplication.this));
			return builder.build();
		}
	}

	private class MonitoringControllerProvider extends Lambda<MonitoringController> implements Function0<MonitoringController>
	{
		MonitoringControllerProvider()
		{
			super(0);
		}

		@Override public MonitoringController invoke()
		{
			// This application is passed as the MonitoringHost alongside its context.
			return new MonitoringController(getApplicationContext(), BaseApplication.this);
		}
	}
}
