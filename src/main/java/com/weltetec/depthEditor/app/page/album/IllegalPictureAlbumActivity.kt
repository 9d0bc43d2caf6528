/*
 * Activity class that hosts the illegal-picture album page.
 */
package com.weltetec.depthEditor.app.page.album

import album.AlbumActivity2

class IllegalPictureAlbumActivity : AlbumActivity2()
