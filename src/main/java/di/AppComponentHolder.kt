/*
 * Holds one process-wide AppInjector built from the app, network and system-services modules. init
 * must run before getComponent, which throws IllegalStateException until then. Calling init again
 * replaces the component.
 */
package di

import android.app.Application
import app.di2.AppComponentFactory
import app.di2.AppInjector
import app.di3.AppModule
import app.di3.NetworkModule
import app.di3.SystemServicesModule

object AppComponentHolder {
    private var component: AppInjector? = null

    fun getComponent(): AppInjector {
        return component
            ?: throw IllegalStateException("Dagger is not initialized")
    }

    fun init(application: Application) {
        component = AppComponentFactory.builder()
            .appModule(
                AppModule(
                    application
                )
            )
            .networkModule(NetworkModule())
            .systemServicesModule(
                SystemServicesModule()
            )
            .build()
    }
}
