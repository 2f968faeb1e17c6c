/*
 * Defines the tree of Dagger components used through Hilt, with SingletonC as the only @Component
 * and every other nested class a subcomponent. Each nested builder module names one subcomponent
 * as a child and binds that subcomponent's Builder to the matching Hilt builder interface, which
 * is how a parent knows how to create its children. Following the modules down, SingletonC creates
 * ActivityRetainedC and ServiceC, ActivityRetainedC creates ActivityC and ViewModelC, ActivityC
 * creates FragmentC and ViewC, and FragmentC creates ViewWithFragmentC. Each level carries its own
 * scope annotation, and the injector interfaces are attached at the level that matches the class
 * they inject.
 */
package com.rensavex.live.wallpapers;

import com.rensavex.live.wallpapers.MainScreen.Fragments.Favoritewall.Favorite_GeneratedInjector;
import com.rensavex.live.wallpapers.MainScreen.Fragments.Favoritewall.ViewModel.FavouriteViewModel_HiltModules;
import com.rensavex.live.wallpapers.MainScreen.Fragments.Gallery.UI.GalleryWallpaper_GeneratedInjector;
import com.rensavex.live.wallpapers.MainScreen.Fragments.Gallery.ViewModel.GalleryViewModel_HiltModules;
import com.rensavex.live.wallpapers.MainScreen.Fragments.Gallery.hilt.GalleryModule;
import com.rensavex.live.wallpapers.MainScreen.Fragments.Live.UI.LiveWallpaper_GeneratedInjector;
import com.rensavex.live.wallpapers.MainScreen.Fragments.Live.ViewModel.LiveWallpaperViewModel_HiltModules;
import com.rensavex.live.wallpapers.MainScreen.Fragments.Live.hilt.LiveWallpaperModule;
import com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.UI.Parallax_GeneratedInjector;
import com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.ViewModel.ParallaxViewModel_HiltModules;
import com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.hilt.ParallaxModule;
import com.rensavex.live.wallpapers.MainScreen.Fragments.Static.UI.StaticWallpaper_GeneratedInjector;
import com.rensavex.live.wallpapers.MainScreen.Fragments.Static.ViewModel.StaticWallpaperViewModel_HiltModules;
import com.rensavex.live.wallpapers.MainScreen.Fragments.Static.hilt.StaticWallpaperModule;
import com.rensavex.live.wallpapers.MainScreen.MainActivity_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Serves only as a namespace for the nested types; the private constructor keeps it from being
 * instantiated.
 */
public final class Application_HiltComponents {
  private Application_HiltComponents() {
  }

  /**
   * Leaf of the tree, created by FragmentC through ViewWithFragmentCBuilderModule; it installs no
   * modules, so it sees only bindings from its ancestors.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Implements the five fragment injector interfaces, so fragments of those types are injected
   * from this component. Its one installed module lets it create ViewWithFragmentC.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  @FragmentScoped
  public abstract static class FragmentC implements Favorite_GeneratedInjector,
      GalleryWallpaper_GeneratedInjector,
      LiveWallpaper_GeneratedInjector,
      Parallax_GeneratedInjector,
      StaticWallpaper_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Created by ActivityC rather than FragmentC, so views built here sit under the activity and
   * cannot reach fragment-scoped bindings.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Installs GalleryModule, LiveWallpaperModule, ParallaxModule and StaticWallpaperModule together
   * with each view model's BindsModule; because ViewModelC creates no children, bindings from
   * these modules are visible only inside it. The matching KeyModule halves are installed one
   * level up, in ActivityRetainedC.
   */
  @Subcomponent(
      modules =  {
          FavouriteViewModel_HiltModules.BindsModule.class,
          GalleryModule.class,
          GalleryViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          LiveWallpaperModule.class,
          LiveWallpaperViewModel_HiltModules.BindsModule.class,
          ParallaxModule.class,
          ParallaxViewModel_HiltModules.BindsModule.class,
          StaticWallpaperModule.class,
          StaticWallpaperViewModel_HiltModules.BindsModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Implements MainActivity_GeneratedInjector, so the activity is injected here; its modules let
   * it create both FragmentC and ViewC, which gives fragments and views one shared activity-scoped
   * parent.
   */
  @Subcomponent(
      modules =  {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  @Subcomponent(
      modules =  {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          FavouriteViewModel_HiltModules.KeyModule.class,
          GalleryViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          LiveWallpaperViewModel_HiltModules.KeyModule.class,
          ParallaxViewModel_HiltModules.KeyModule.class,
          StaticWallpaperViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Created directly by SingletonC, beside ActivityRetainedC; it installs no modules, so services
   * see only singleton-level bindings.
   */
  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules =  {
          ApplicationContextModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements Application_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, which makes FragmentC its child.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Also installed in ActivityC, so ViewC is a sibling of FragmentC rather than its child.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, making ViewModelC a child of that level rather than of the
   * activity.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, linking it to the activity level.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in SingletonC, at the top of the activity branch.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in SingletonC, at the top of the service branch.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
