package com.brinefen.mobile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brinefen.mobile.adapter.AbstractListAdapter;
import com.brinefen.mobile.util.Logger;

/**
 * Base class for fragments that refresh their adapter after a sync
 */
public class UpdatableFragment extends android.support.v4.app.Fragment
{
  ListView listView;
  AbstractListAdapter adapter;
  
   
  @Override
  public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
  {
    return super.onCreateView(inflater, container, savedInstanceState);
  }
  
  /**
   * Runs after a sync. Nothing in this class assigns adapter, so unless a subclass sets it, this
   * only logs.
   */
  public void onSyncFinished()
  {
    Logger.log( "BaseUpdatableFragment", "syncFinishedDoUpdate");
    if( adapter != null )
    {
      adapter.refresh();
    }
  }

  /** Lets the list scroll (true) or holds it (false). */
  public void enableScoll(boolean enable)
  {
    listView.setVerticalScrollBarEnabled(enable);
  }
}
