package com.ixsavo.control.universal.forall.tv.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.RecentRemotesBinding
import app.db.RemoteDao
import app.ui.adapter.RecentRemoteAdapter
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.SelectRemoteActivity
import com.ixsavo.control.universal.forall.tv.baseclass.BaseBindingActivity
import com.ixsavo.control.universal.forall.tv.db.RecentRemote
import com.ixsavo.control.universal.forall.tv.remotesupdate.RemotesActivity
import listener.OnItemClickListener

/**
 * Home's "view all" of the recent IR remotes: every saved remote, newest first; a tap opens it, the
 * remove button deletes it, and "add remote" starts the IR set-up.
 */
class RecentRemotesActivity : BaseBindingActivity<RecentRemotesBinding>() {

    private val remoteDao by lazy { RemoteDao(this) }

    override fun createBinding(): RecentRemotesBinding = RecentRemotesBinding.inflate(layoutInflater)

    override fun initViews() {
        binding.backButton.setOnClickListener { finish() }
        binding.addRemoteLayout.setOnClickListener {
            startActivity(Intent(this, SelectRemoteActivity::class.java))
        }
        binding.remotesList.layoutManager = GridLayoutManager(this, 3)
    }

    override fun onResume() {
        super.onResume()
        showRemotes()
    }

    private fun showRemotes() {
        val remotes = remoteDao.getRemotes()
        remotes.reverse()
        binding.remotesList.adapter = RecentRemoteAdapter(this, remotes, object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                startActivity(Intent(this@RecentRemotesActivity, RemotesActivity::class.java)
                    .putExtra("remote", remotes[position] as RecentRemote))
            }

            override fun onItemRemoved() {
                showEmpty(remotes.isEmpty())
            }
        })
        binding.progressBar.visibility = View.GONE
        showEmpty(remotes.isEmpty())
    }

    private fun showEmpty(empty: Boolean) {
        binding.cardRecent.visibility = if (empty) View.GONE else View.VISIBLE
    }
}
