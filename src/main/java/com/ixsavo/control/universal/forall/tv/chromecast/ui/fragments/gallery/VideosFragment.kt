package com.ixsavo.control.universal.forall.tv.chromecast.ui.fragments.gallery

import com.ixsavo.control.universal.forall.tv.chromecast.ui.fragments.gallery_new.AllMediaNewFragment

/** The hub's videos screen: the media grid over the phone's videos (argument is_photo false). */
class VideosFragment : AllMediaNewFragment()
