package com.ixsavo.control.universal.forall.tv.chromecast.ui.fragments.gallery

import com.ixsavo.control.universal.forall.tv.chromecast.ui.fragments.gallery_new.AllMediaNewFragment

/** The hub's photos screen: the media grid over the phone's photos (argument is_photo true). */
class PhotosFragment : AllMediaNewFragment()
