/*
 * Hands out storages and repositories for one Context and TimerApi, built in three ways. Five are
 * resettable lazy properties tied to lazyMgr. Nine are looked up by class in a Singletons store
 * through getOrDefault. The rest are built anew on each call or taken from a getInstance method.
 * reset() affects only the lazy group, and provideTimerRepo wires this module's own location
 * providers into a fresh TimerRepository.
 */
package com.ixvirio.raveguardian.di

import android.content.Context
import com.annimon.stream.function.Supplier
import com.google.android.gms.location.LocationServices
import com.ixvirio.raveguardian.api.TimerApi
import com.ixvirio.raveguardian.data.LocationRepository
import com.ixvirio.raveguardian.data.MetadataStorage
import com.ixvirio.raveguardian.data.branding.BrandingRepository
import com.ixvirio.raveguardian.data.localStorage.EncryptionStorage
import com.ixvirio.raveguardian.data.myProfile.AccountDataStorage
import com.ixvirio.raveguardian.data.myProfile.EmergencyStorage
import com.ixvirio.raveguardian.data.myProfile.MyProfileStorage
import com.ixvirio.raveguardian.data.myProfile.ProfilePhotoStorage
import com.ixvirio.raveguardian.data.siteLocation.SiteLocalStorage
import com.ixvirio.raveguardian.data.timer.TimerConfigStorage
import com.ixvirio.raveguardian.data.timer.TimerHistoryNotesRepository
import com.ixvirio.raveguardian.data.timer.TimerRepository
import com.ixvirio.raveguardian.data.timer.TimerStorage
import com.ixvirio.raveguardian.data.timer.TimerStorageOfficial
import com.ixvirio.raveguardian.data.timer.TimerStorageSocial
import com.ixvirio.raveguardian.location.LastKnownLocation
import com.ixvirio.raveguardian.location.LocationSettings
import com.ixvirio.raveguardian.mvp.chat.util.persistence.ChatRepository
import com.ixvirio.raveguardian.mvp.emergencyCall.EmergencyTimerStorage
import com.ixvirio.raveguardian.mvp.timer.model.TimerContactsStorage
import com.ixvirio.raveguardian.mvp.timerSocial.TimerHistorySocialRepository
import com.ixvirio.raveguardian.utils.persistence.PreferenceUtils
import com.ixvirio.raveguardian.utils.resettableLazy
import com.ixvirio.raveguardian.utils.resettableManager

class RepositoryModule(private val context: Context, private val timerApi: TimerApi) {
    /**
     * Class-keyed store read by the getOrDefault providers; reset() never touches it.
     */
    private val singletons = Singletons()

    // Lazily created repositories below are dropped together on reset()
    private val lazyMgr = resettableManager()

    /**
     * Public, unlike the other lazy fields, so callers read it as a property instead of through an
     * accessor method.
     */
    val chatRepository: ChatRepository by resettableLazy(lazyMgr) { ChatRepository(context) }
    /**
     * Lazy and reset-bound, while TimerStorageSocial goes through singletons, so reset() treats
     * the two timer storages differently.
     */
    private val timerStorageOfficial: TimerStorageOfficial by resettableLazy(lazyMgr) { TimerStorageOfficial() }
    private val timerHistoryNotesRepository: TimerHistoryNotesRepository by resettableLazy(lazyMgr) { TimerHistoryNotesRepository(context) }
    private val timerHistorySocialRepository: TimerHistorySocialRepository by resettableLazy(lazyMgr) { TimerHistorySocialRepository(context) }
    private val timerContactsStorage: TimerContactsStorage by resettableLazy(lazyMgr) { TimerContactsStorage(context) }

    /**
     * Forwards only to lazyMgr; singletons, getInstance results and objects callers already hold
     * are left as they are.
     */
    fun reset() {
        lazyMgr.reset()
    }

    /**
     * Builds a new LastKnownLocation on each call from a new LocationRepository, the fused
     * location client for the application context, and LocationSettings from singletons. Nothing
     * here is kept, so two calls give two TimerRepository objects.
     */
    fun provideTimerRepo(): TimerRepository {
        val lastKnownLocation = LastKnownLocation(
            provideLocationRepo(),
            LocationServices.getFusedLocationProviderClient(context.applicationContext),
            provideLocationSettings()
        )
        return TimerRepository(timerApi, lastKnownLocation)
    }

    /**
     * Reuse of EncryptionStorage is decided by its getInstance, not by singletons or lazyMgr.
     */
    fun provideEncryptionStorage(): EncryptionStorage {
        return EncryptionStorage.getInstance(context)
    }

    /**
     * New on every call, including the one made inside each provideTimerRepo call.
     */
    fun provideLocationRepo(): LocationRepository {
        return LocationRepository(context)
    }

    /**
     * Takes no context and is built anew per call.
     */
    fun provideEmergencyTimerStorage(): EmergencyTimerStorage {
        return EmergencyTimerStorage()
    }

    fun provideEmergencyStorage(): EmergencyStorage {
        return EmergencyStorage(context)
    }

    fun provideAccountDataStorage(): AccountDataStorage {
        // The key is the concrete class, and the Supplier leaves building a new AccountDataStorage
        // to getOrDefault; the providers below follow the same pattern.
        return singletons.getOrDefault(AccountDataStorage::class.java, Supplier { AccountDataStorage(context) })
    }

    fun provideBrandingRepository(): BrandingRepository {
        return singletons.getOrDefault(BrandingRepository::class.java, Supplier { BrandingRepository(context) })
    }

    fun provideSiteLocalStorage(): SiteLocalStorage {
        return singletons.getOrDefault(SiteLocalStorage::class.java, Supplier { SiteLocalStorage(context) })
    }

    fun provideProfilePhotoStorage(): ProfilePhotoStorage {
        return singletons.getOrDefault(ProfilePhotoStorage::class.java, Supplier { ProfilePhotoStorage(context) })
    }

    fun provideMetadataStorage(): MetadataStorage {
        return singletons.getOrDefault(MetadataStorage::class.java, Supplier { MetadataStorage(context) })
    }

    fun provideMyProfileStorage(): MyProfileStorage {
        return singletons.getOrDefault(MyProfileStorage::class.java, Supplier { MyProfileStorage(context) })
    }

    fun providePreferenceUtils(): PreferenceUtils {
        return PreferenceUtils.getInstance(context)
    }

    /**
     * Also read inside provideTimerRepo, so the timer repository and direct callers use the same
     * lookup.
     */
    fun provideLocationSettings(): LocationSettings {
        return singletons.getOrDefault(LocationSettings::class.java, Supplier { LocationSettings(context) })
    }

    fun provideConfig(): TimerConfigStorage {
        return singletons.getOrDefault(TimerConfigStorage::class.java, Supplier { TimerConfigStorage(context) })
    }

    /**
     * Keyed by TimerStorageSocial but returned as the TimerStorage interface, like
     * timerStorageOfficial().
     */
    fun timerStorageSocial(): TimerStorage {
        return singletons.getOrDefault(TimerStorageSocial::class.java, Supplier { TimerStorageSocial() })
    }

    /**
     * Reads the reset-bound lazy field; the three accessors below work the same way for their
     * fields.
     */
    fun timerStorageOfficial(): TimerStorage {
        return timerStorageOfficial
    }

    fun timerHistoryNotesRepository(): TimerHistoryNotesRepository {
        return timerHistoryNotesRepository
    }

    fun timerHistorySocialRepository(): TimerHistorySocialRepository {
        return timerHistorySocialRepository
    }

    fun timerContactsStorage(): TimerContactsStorage {
        return timerContactsStorage
    }
}
