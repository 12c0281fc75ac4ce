/*
 * Performs field injection for several Hilt activities from one listener class. An instance pairs
 * an activity with a numeric kind; when the context becomes available, the switch casts the
 * activity to that kind's Hilt base, reaches the application's singleton component through the
 * activity component, and assigns the fields the concrete activity declares. The base's injected
 * flag makes the fill run once per activity. Only kinds 6, 8, 11, 12, 14, 17 and 22 assign
 * anything.
 */
package com.calnonia.yuliyuli;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.calnonia.yuliyuli.ui.main.Hilt_MainActivity;
import com.calnonia.yuliyuli.ui.main.MainActivity;
import com.calnonia.yuliyuli.ui.member.onboarding.Hilt_MembershipOnboardingActivity;
import com.calnonia.yuliyuli.ui.member.onboarding.MembershipOnboardingActivity;
import com.calnonia.yuliyuli.ui.profile.birthday.Hilt_ProfileBirthdayActivity;
import com.calnonia.yuliyuli.ui.profile.birthday.ProfileBirthdayActivity;
import com.calnonia.yuliyuli.ui.profile.consent.DataConsentActivity;
import com.calnonia.yuliyuli.ui.profile.consent.Hilt_DataConsentActivity;
import com.calnonia.yuliyuli.ui.profile.guide.Hilt_ProfileGuideActivity;
import com.calnonia.yuliyuli.ui.profile.guide.ProfileGuideActivity;
import com.calnonia.yuliyuli.ui.roledetail.album.Hilt_RoleAlbumActivity;
import com.calnonia.yuliyuli.ui.roledetail.album.RoleAlbumActivity;
import com.calnonia.yuliyuli.ui.shell.Hilt_ShellActivity;
import com.calnonia.yuliyuli.ui.shell.ShellActivity;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Context-available listener that fills an activity's injected fields once, chosen by kind. Kinds
 * whose activity has no injected fields have nothing to fill.
 */
public final class ActivityInjector implements OnContextAvailableListener {
  /**
   * Held as Object and cast per kind, so pairing an activity with the wrong kind throws
   * ClassCastException when the context arrives.
   */
  public final Object activity;

  public final int kind;

  public ActivityInjector(Object activity, int kind) {
    this.activity = activity;
    this.kind = kind;
  }

  @Override
  public void onContextAvailable(Context context) {
    switch (kind) {
      case 6: {
        Hilt_MainActivity a = (Hilt_MainActivity) activity;
        // The flag is set before any provider is read, so a second call for the same activity
        // returns without reading providers, even if the first call stopped partway.
        if (!a.injected) {
          a.injected = true;
          // Every dependency comes from the application-wide singletonComponent; nothing here is
          // taken from the activity component itself.
          ApplicationComponentImpl c = ((ActivityComponentImpl) a.generatedComponent()).singletonComponent;
          // unsafeCast only changes the static type, from the Hilt base to the concrete activity
          // that declares the fields.
          MainActivity target = UnsafeCasts.unsafeCast(a);
          target.messageRepository = c.messageRepository.get();
          target.userRepository = c.userRepository.get();
          target.roleInfoRepository = c.roleInfoRepository.get();
          target.analyticsRepository = c.analyticsRepository.get();
          target.logRepository = c.logRepository.get();
          // Field and provider names differ here: debugManager is filled from debugUtils and
          // dataStoreManager from store.
          target.debugManager = c.debugUtils.get();
          target.dataStoreManager = c.store.get();
          target.starDreamRepository = c.starDreamRepository.get();
        }
        break;
      }
      // Kinds 8 and 22 fill only billingRepository, from the billingManager provider.
      case 8: {
        Hilt_MembershipOnboardingActivity a = (Hilt_MembershipOnboardingActivity) activity;
        if (!a.injected) {
          a.injected = true;
          ApplicationComponentImpl c = ((ActivityComponentImpl) a.generatedComponent()).singletonComponent;
          ((MembershipOnboardingActivity) UnsafeCasts.unsafeCast(a)).billingRepository = c.billingManager.get();
        }
        break;
      }
      // ProfileBirthdayActivity and DataConsentActivity both take userLocalDataSource from
      // userLocalDataSourceProvider.
      case 11: {
        Hilt_ProfileBirthdayActivity a = (Hilt_ProfileBirthdayActivity) activity;
        if (!a.injected) {
          a.injected = true;
          ApplicationComponentImpl c = ((ActivityComponentImpl) a.generatedComponent()).singletonComponent;
          ProfileBirthdayActivity target = UnsafeCasts.unsafeCast(a);
          target.ntpTimeManager = c.ntpTimeManagerProvider.get();
          target.userLocalDataSource = c.userLocalDataSourceProvider.get();
        }
        break;
      }
      // The only case that fills both a user repository and billing.
      case 12: {
        Hilt_DataConsentActivity a = (Hilt_DataConsentActivity) activity;
        if (!a.injected) {
          a.injected = true;
          ApplicationComponentImpl c = ((ActivityComponentImpl) a.generatedComponent()).singletonComponent;
          DataConsentActivity target = UnsafeCasts.unsafeCast(a);
          target.json = c.jsonProvider.get();
          target.userLocalDataSource = c.userLocalDataSourceProvider.get();
          target.userRepository = c.userRepository.get();
          target.billingRepository = c.billingManager.get();
        }
        break;
      }
      // Kinds 14 and 17 fill only json, from the jsonProvider that kind 12 also uses.
      case 14: {
        Hilt_ProfileGuideActivity a = (Hilt_ProfileGuideActivity) activity;
        if (!a.injected) {
          a.injected = true;
          ApplicationComponentImpl c = ((ActivityComponentImpl) a.generatedComponent()).singletonComponent;
          ((ProfileGuideActivity) UnsafeCasts.unsafeCast(a)).json = c.jsonProvider.get();
        }
        break;
      }
      case 17: {
        Hilt_RoleAlbumActivity a = (Hilt_RoleAlbumActivity) activity;
        if (!a.injected) {
          a.injected = true;
          ApplicationComponentImpl c = ((ActivityComponentImpl) a.generatedComponent()).singletonComponent;
          ((RoleAlbumActivity) UnsafeCasts.unsafeCast(a)).json = c.jsonProvider.get();
        }
        break;
      }
      case 22: {
        Hilt_ShellActivity a = (Hilt_ShellActivity) activity;
        if (!a.injected) {
          a.injected = true;
          ApplicationComponentImpl c = ((ActivityComponentImpl) a.generatedComponent()).singletonComponent;
          ((ShellActivity) UnsafeCasts.unsafeCast(a)).billingRepository = c.billingManager.get();
        }
        break;
      }
      // Any other kind, including activities without injected fields, passes through without
      // touching the activity.
      default:
        break;
    }
  }
}
