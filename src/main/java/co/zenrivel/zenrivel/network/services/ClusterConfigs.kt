package co.zenrivel.zenrivel.network.services

import config.AppSettings
import config.ProdClusterConfig
import config.StagingUsSettings

/** The clusters the app can sign in to; the account lookup picks one by its regions. */
enum class ClusterConfigs(val config: AppSettings) {
    UAT(StagingUsSettings("uat", "https://uat.coachapp.example")),
    PROD_US(ProdClusterConfig()),
    DEMO_US(StagingUsSettings("demo", "https://demo.coachapp.example")),
}
