package app;

import android.content.Context;

import fr.galmezo.proxima.model.settings.MonitoringSettings;

/**
 * Gives monitoring code the application context, the foreground flag and the settings it needs.
 */
public interface MonitoringHost
{
	Context getContext();

	boolean isInForeground();

	MonitoringSettings getSettings();
}
